/*
 * Hides the store detail tutorial overlay on tap and records in preferences that it has been seen.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

import com.garrilin.carservice.PrefsStore;

/**
 * 店铺详情教程提醒点击事件
 */
class DismissTipClickListener implements View.OnClickListener {
	final StoreFragment owner;

	DismissTipClickListener(StoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		PrefsStore prefsStore = new PrefsStore(this.owner.getActivity());
		// Writing false here makes initViews keep the overlay hidden on later visits.
		prefsStore.putBoolean("keyFirstOpenStoreInfo", false);
	
		this.owner.firstOpenLayout.setVisibility(View.GONE);
	}

}
