/*
 * Forwards each click to the owning StoreFragment's toReservate method, handing over the clicked
 * view unchanged.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

/**
 * 约洗车
 */
class ReservateClickListener implements View.OnClickListener {
	final StoreFragment owner;

	ReservateClickListener(StoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toReservate(v);
	}

}
