/*
 * Builds rows for SystemMsgActivity's messages, showing each message's title, body and fill date
 * in the notice block of the shared list item layout.
 */
package com.garrilin.czbbb.activity.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.utils.CommonUtils;

class SystemMsgAdapter extends BaseAdapter {
	final SystemMsgActivity activity;

	SystemMsgAdapter(SystemMsgActivity systemMsgActivity) {
		activity = systemMsgActivity;
	}

	public int getCount() {
		return activity.messages != null ? activity.messages.size() : 0;
	}

	/**
	 * Returns the position rather than the message.
	 */
	public Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup parent) {
		// Each row is inflated fresh, so the block toggles below apply every time. They show the
		// notice block and hide the chat block, the opposite of the sale message adapter that
		// shares this layout.
		View row = activity.getLayoutInflater().inflate(
				R.layout.message_list_item, null);
		((TextView) row.findViewById(R.id.msg_content)).setText(activity.messages
				.get(i).getMsg());
		((TextView) row.findViewById(R.id.msg_title)).setText(activity.messages
				.get(i).getTitle());
		((TextView) row.findViewById(R.id.msg_time)).setText(CommonUtils.dateTimeFormat
				.format(activity.messages.get(i).getFillDate()));
		((LinearLayout) row.findViewById(R.id.chat_list_item_lay))
				.setVisibility(View.GONE);
		((LinearLayout) row.findViewById(R.id.msg_list_item_lay))
				.setVisibility(View.VISIBLE);
		return row;
	}

}
