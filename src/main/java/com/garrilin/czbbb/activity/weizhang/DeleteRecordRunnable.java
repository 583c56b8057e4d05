/*
 * Deletes one saved record off the UI thread. It posts the id to API method 131, then queues a
 * UI-thread runnable: removal of the record on ret 1, or a failure toast on any other ret or
 * exception.
 */
package com.garrilin.czbbb.activity.weizhang;

import java.util.HashMap;
import java.util.Map;

import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.net.ApiClient;

class DeleteRecordRunnable implements Runnable {
	final WeizhangHistoryActivity owner;
	private final int recordId;

	DeleteRecordRunnable(WeizhangHistoryActivity owner, int id) {
		this.owner = owner;
		recordId = id;
	}

	public void run() {
		Map<String, Object> parame = new HashMap<String, Object>();
		parame.put("id", recordId);
		
		ApiClient apiClient = new ApiClient(owner.getApplicationContext());
		HttpResult result;
		try {
			result = apiClient.sendMapToMethod(parame, "131");

			if (result.getRet() == 1) {
				// The id is passed on rather than the position, so the UI side finds the record by
				// id even if the list has changed since.
				owner.runOnUiThread(new RemoveRecordRunnable(this, recordId));
			} else {
				owner.runOnUiThread(new DeleteFailedToastRunnable(this));
			}
		} catch (Exception e) {
			owner.runOnUiThread(new DeleteFailedToastRunnable(this));
			e.printStackTrace();
		}
	}
	
}
