package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

import com.garrilin.czbbb.model.UserCarInfo;

/**
 * Bound to the delete button. Hands this row's car to the activity's editCar.
 */
class DeleteCarClickListener implements View.OnClickListener {
	@Override
	public void onClick(View arg0) {
		adapter.activity.editCar(info);
	}

	final MyCarAdapter adapter;
	private final UserCarInfo info;

	DeleteCarClickListener(MyCarAdapter adapter, UserCarInfo info) {
		this.adapter = adapter;
		this.info = info;
	}
}
