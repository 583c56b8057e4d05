/*
 * Opens SysMsgDetailActivity for a tapped system message, passing it as a Serializable under the
 * key msg; the position indexes messages directly.
 */
package com.garrilin.czbbb.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class SystemMsgItemClickListener implements AdapterView.OnItemClickListener {
	final SystemMsgActivity activity;

	SystemMsgItemClickListener(SystemMsgActivity systemMsgActivity) {
		activity = systemMsgActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
		Intent intent = new Intent(activity, SysMsgDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("msg", activity.messages.get(i));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
