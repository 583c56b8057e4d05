/*
 * Opens SaleMsgActivity for a tapped sale message with a slide transition, passing the message as
 * a Serializable under the key msginfo.
 */
package com.garrilin.czbbb.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class MySaleMsgItemClickListener implements AdapterView.OnItemClickListener {
	final MySaleMsg activity;

	MySaleMsgItemClickListener(MySaleMsg mySaleMsg) {
		activity = mySaleMsg;
	}

	public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
		Intent intent = new Intent(activity, SaleMsgActivity.class);
		Bundle bundle = new Bundle();
		// The click position indexes messages directly, so list rows must map one-to-one, in the
		// same order, onto this list.
		bundle.putSerializable("msginfo",
				activity.messages.get(i));
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}
}
