package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

import com.garrilin.czbbb.model.UserCarInfo;

/**
 * Bound to the set-default button. Hands this row's car to the activity's setDefaultCar.
 */
class SetDefaultCarClickListener implements View.OnClickListener {
	@Override
	public void onClick(View arg0) {
		adapter.activity.setDefaultCar(info);
	}

	final MyCarAdapter adapter;
	private final UserCarInfo info;

	SetDefaultCarClickListener(MyCarAdapter adapter, UserCarInfo info) {
		this.adapter = adapter;
		this.info = info;
	}
}
