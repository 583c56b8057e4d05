/*
 * Fetches the stores that match the fragment's storeKey on a background thread and posts
 * storesMessage. On any exception nothing is sent, so the map keeps its old stores.
 */
package com.garrilin.czbbb.activity.frags;

import com.garrilin.carservice.ApplicationTool;

class StoreListLoader implements Runnable {

	final StoreMapFragment fragment;

	StoreListLoader(final StoreMapFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		try {
			fragment.stores = ApplicationTool.getInstance().service.getStores(fragment.storeKey);
			fragment.messageHandler.sendEmptyMessage(fragment.storesMessage);
		} catch (Exception e) {

		}
	}

}
