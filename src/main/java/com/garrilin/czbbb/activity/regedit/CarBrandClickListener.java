/*
 * Opens the car brand picker from the registration screen. RegeditActivity.onActivityResult
 * handles its reply when the result code is 22.
 */
package com.garrilin.czbbb.activity.regedit;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.activity.usercenter.CarBrandActivity;

class CarBrandClickListener implements View.OnClickListener {

	final RegeditActivity activity;
	CarBrandClickListener(final RegeditActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CarBrandActivity.class);
		activity.startActivityForResult(intent,
				22);
	}

}
