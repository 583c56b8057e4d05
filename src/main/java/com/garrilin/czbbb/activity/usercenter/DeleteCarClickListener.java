package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

import com.garrilin.czbbb.model.UserCarInfo;

/**
 * Bound to the delete button. Hands this row's car to the activity's deleteCar.
 */
class DeleteCarClickListener implements View.OnClickListener {
	@Override
	public void onClick(View arg0) {
		adapter.activity.deleteCar(info);
	}

	final MyCarAdapter adapter;
	private final UserCarInfo info;

	DeleteCarClickListener(MyCarAdapter adapter, UserCarInfo info) {
		this.adapter = adapter;
		this.info = info;
	}
}
