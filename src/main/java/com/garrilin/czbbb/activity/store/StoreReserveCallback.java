/*
 * Follows a login check for reserving at a store. On success it passes the view captured at
 * construction to the fragment's reservation action. On failure it opens login and hands it a
 * pending intent that can later start the reservation screen, with the store info as the "store"
 * extra.
 */
package com.garrilin.czbbb.activity.store;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import com.garrilin.carservice.LoginCallback;
import com.garrilin.czbbb.activity.login.LoginActivity;

class StoreReserveCallback implements LoginCallback {
	final StoreFragment storeFragment;
	/**
	 * The view that started the reservation, kept so onSuccess can pass it on.
	 */
	private final View reserveView;

	StoreReserveCallback(StoreFragment storeFragment, View reserveView) {
		this.storeFragment = storeFragment;
		this.reserveView = reserveView;
	}

	@Override
	public void onSuccess() {
		storeFragment.toReservate(reserveView);
	}

	@Override
	public void onFailure() {
		Intent intent = new Intent(storeFragment.getActivity(), LoginActivity.class);
		Intent nextIntent = new Intent(storeFragment.getActivity(), StoreReservateActivity.class);
		nextIntent.putExtra("store", storeFragment.storeInfo);
		intent.putExtra("nextIntent", PendingIntent.getActivity(storeFragment.getActivity(), 1, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		storeFragment.startActivity(intent);
	}
}
