/*
 * Starts sharing the store when the share button is tapped.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

/**
 * 分享店铺
 */
class ShareClickListener implements View.OnClickListener {
	final StoreFragment owner;

	ShareClickListener(StoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.shareStore();
	}

}
