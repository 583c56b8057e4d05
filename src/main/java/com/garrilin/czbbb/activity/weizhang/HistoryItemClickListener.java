/*
 * Choosing a history row hands that setting back to the caller. The setting is put on the
 * activity's own launch intent under "WeizhangSetting", returned as an OK result, and then the
 * screen finishes.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garrilin.czbbb.model.WeizhangSetting;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final WeizhangHistoryActivity owner;

	HistoryItemClickListener(WeizhangHistoryActivity owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		WeizhangSetting setting = owner.settings.get(position);
		Intent intent = owner.getIntent();
		intent.putExtra("WeizhangSetting", setting);
		owner.setResult(Activity.RESULT_OK, intent);
		owner.finish();
	}
}
