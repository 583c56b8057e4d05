/*
 * Holds the views of one chat-list row, so ChatListAdapter looks them up once per inflated row and
 * reuses them through the row's tag.
 */
package com.garrilin.czbbb.activity.list;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.readystatesoftware.viewbadger.BadgeView;

class ChatListViewHolder {
	TextView titleView;
	TextView dateView;
	NetworkImageView logoView;
	BadgeView badgeView;

	final ChatListActivity activity;

	ChatListViewHolder(ChatListActivity activity) {
		this.activity = activity;
	}
}
