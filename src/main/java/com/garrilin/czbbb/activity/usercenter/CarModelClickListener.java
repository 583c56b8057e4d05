/*
 * Click handler shared by a car row's model-name parts and layouts. It starts CarPortActivity from
 * the adapter's activity, with the row's UserCarInfo in the "uci" extra.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.model.UserCarInfo;

class CarModelClickListener implements View.OnClickListener {
	@Override
	public void onClick(View arg0) {
		Intent intend = new Intent(adapter.activity, CarPortActivity.class);
		intend.putExtra("uci", info);
		adapter.activity.startActivity(intend);
	}

	final MyCarAdapter adapter;
	private final UserCarInfo info;

	CarModelClickListener(MyCarAdapter adapter, UserCarInfo info) {
		this.adapter = adapter;
		this.info = info;
	}
}
