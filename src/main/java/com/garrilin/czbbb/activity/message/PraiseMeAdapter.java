/*
 * Builds rows for PraiseMeActivity's messages, showing each message's text and its fill date
 * formatted with the shared date-time format.
 */
package com.garrilin.czbbb.activity.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.utils.CommonUtils;

class PraiseMeAdapter extends BaseAdapter {
	final PraiseMeActivity activity;

	PraiseMeAdapter(PraiseMeActivity praiseMeActivity) {
		activity = praiseMeActivity;
	}

	public int getCount() {
		return activity.messages != null ? activity.messages.size() : 0;
	}

	/**
	 * Returns the position, not the message.
	 */
	public Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup parent) {
		// A new row is inflated on every call, so the recycled view argument is ignored and no row
		// state carries over.
		View row = activity.getLayoutInflater().inflate(
				R.layout.message_list_item, null);
		((TextView) row.findViewById(R.id.data_content)).setText(activity.messages
				.get(i).getMsg());
		((TextView) row.findViewById(R.id.msg_time)).setText(CommonUtils.dateTimeFormat
				.format(activity.messages.get(i).getFillDate()));
		return row;
	}
}
