/*
 * Opens SysMsgDetailActivity for a tapped reply message, passing it as a Serializable under the
 * key msg; the position indexes messages directly.
 */
package com.garrilin.czbbb.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ResponseMeItemClickListener implements AdapterView.OnItemClickListener {
	final ResponseMeActivity activity;

	ResponseMeItemClickListener(ResponseMeActivity respomseMeActivity) {
		activity = respomseMeActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
		Intent intent = new Intent(activity, SysMsgDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("msg", activity.messages.get(i));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
