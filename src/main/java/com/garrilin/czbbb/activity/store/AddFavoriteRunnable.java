/*
 * Builds a one-entry request map from the id of the fragment's storeInfo and calls addFav on the
 * app-wide service on whatever thread runs this runnable.
 */
package com.garrilin.czbbb.activity.store;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the fragment's store to the favourites off the main thread (method 51; ApiClient.addFav
 * then refreshes the favourites list). It posts the result to the fragment's handler as 1004; a
 * failure posts a null result, which procResult reports.
 */
class AddFavoriteRunnable implements Runnable {
	final StoreFragment owner;

	AddFavoriteRunnable(StoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("storeId", owner.storeInfo.getId());
		HttpResult result = null;
		try {
			result = ApplicationTool.getInstance().service.addFav(map);
		} catch (Exception e) {
			// Exceptions are only printed. result stays null and is still posted, so the handler
			// always gets exactly one 1004 message.
			e.printStackTrace();
		}
		owner.messageHandler.obtainMessage(1004, result).sendToTarget();
	}
}
