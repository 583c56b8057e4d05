/*
 * Plate-view handler for a car row. Like CarModelClickListener, it starts CarPortActivity with the
 * row's UserCarInfo under the "uci" extra, but it is reached through the plate view's own
 * OnPlateClickListener callback.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.model.UserCarInfo;
import com.garrilin.czbbb.view.OnPlateClickListener;

class CarPlateClickListener implements OnPlateClickListener {
	@Override
	public void onPlateClick(View v) {
		Intent intend = new Intent(adapter.activity, CarPortActivity.class);
		intend.putExtra("uci", info);
		adapter.activity.startActivity(intend);
	}

	final MyCarAdapter adapter;
	private final UserCarInfo info;

	CarPlateClickListener(MyCarAdapter adapter, UserCarInfo info) {
		this.adapter = adapter;
		this.info = info;
	}
}
