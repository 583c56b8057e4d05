/*
 * Shows the activity's messages list on the chat screen. Entries of info type 1 use message_left
 * and any other type uses message_right, and each row is then filled with the content and sent
 * date. It reads ChatActivity.messages directly, so the count and rows follow whatever that list
 * holds when notifyDataSetChanged is called.
 */
package com.garrilin.czbbb.activity.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.QandAInfo;
import com.garrilin.czbbb.utils.CommonUtils;

class ChatMessageAdapter extends BaseAdapter {

	final ChatActivity activity;

	ChatMessageAdapter(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.messages != null ? activity.messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the message.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		QandAInfo message = activity.messages.get(position);
		// A fresh row is inflated on every call, even when convertView is given, so a left row is
		// never reused for a right message or the other way round.
		if (message.getInfoType() != 1) {
			convertView = activity.getLayoutInflater().inflate(R.layout.message_right, null);
			TextView contentView = (TextView) convertView.findViewById(R.id.message_content);
			contentView.setText(message.getContent());
		} else {
			convertView = activity.getLayoutInflater().inflate(R.layout.message_left, null);
			TextView contentView = (TextView) convertView.findViewById(R.id.message_content);
			contentView.setText(message.getContent());
		}
		TextView dateView = (TextView) convertView.findViewById(R.id.message_date);
		dateView.setText(CommonUtils.dateTimeFormat.format(message.getSentDate()));

		return convertView;
	}
}
