package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.model.UserCarInfo;

/**
 * Same as the first model part: opens CarPortActivity with this car under extra "uci".
 */
class CarModelFourthClickListener implements View.OnClickListener {
	@Override
	public void onClick(View arg0) {
		Intent intend = new Intent(adapter.activity, CarPortActivity.class);
		intend.putExtra("uci", info);
		adapter.activity.startActivity(intend);
	}

	final MyCarAdapter adapter;
	private final UserCarInfo info;

	CarModelFourthClickListener(MyCarAdapter adapter, UserCarInfo info) {
		this.adapter = adapter;
		this.info = info;
	}
}
