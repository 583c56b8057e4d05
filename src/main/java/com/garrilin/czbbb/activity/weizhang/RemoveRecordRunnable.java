/*
 * UI-thread follow-up to a successful delete. It finds the setting with the matching id, removes
 * it from the shared list, refreshes the adapter and shows a success toast.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.content.Context;

import com.garrilin.czbbb.model.WeizhangSetting;
import com.garrilin.czbbb.utils.CommonUtils;

class RemoveRecordRunnable implements Runnable {
	final DeleteRecordRunnable owner;

	private final int recordId;
	RemoveRecordRunnable(DeleteRecordRunnable owner, int recordId) {
		this.owner = owner;
		this.recordId = recordId;
	}

	public void run() {
		WeizhangSetting settingToDelete = null;
		// The search is by id, not position, and has no break, so the last match wins; an id with
		// no match leaves the list as it is.
		for(WeizhangSetting setting : owner.owner.settings){
			if(recordId == setting.getId()){
				settingToDelete = setting;
			}
		}
		if(settingToDelete != null){
			owner.owner.settings.remove(settingToDelete);
		}
		
		owner.owner.adapter.notifyDataSetInvalidated();
		CommonUtils.showToast((Context) owner.owner, "删除成功");
	}
}
