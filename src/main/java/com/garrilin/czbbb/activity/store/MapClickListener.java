/*
 * Forwards each click to the owning StoreFragment's toMap, passing along the view that was
 * clicked.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

/**
 * 地图
 */
class MapClickListener implements View.OnClickListener {
	final StoreFragment owner;

	MapClickListener(StoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toMap(v);
	}

}
