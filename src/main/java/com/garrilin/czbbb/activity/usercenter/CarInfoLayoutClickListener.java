package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.model.UserCarInfo;

/**
 * Tapping the info area opens CarPortActivity with this car under extra "uci".
 */
class CarInfoLayoutClickListener implements View.OnClickListener {
	@Override
	public void onClick(View arg0) {
		Intent intend = new Intent(adapter.activity, CarPortActivity.class);
		intend.putExtra("uci", info);
		adapter.activity.startActivity(intend);
	}

	final MyCarAdapter adapter;
	private final UserCarInfo info;

	CarInfoLayoutClickListener(MyCarAdapter adapter, UserCarInfo info) {
		this.adapter = adapter;
		this.info = info;
	}
}
