/*
 * Backs the chat list with one row per store from the accumulated users list, showing the store
 * name, last update time, logo and a badge with the count MessageDao returns for that store. Rows
 * are recycled through a ChatListViewHolder kept in the view's tag. Each click is handled by a
 * ChatListItemClickListener bound to the row position. Pages are appended with addUsers and
 * emptied with clear, and the list stays null until the first addUsers.
 */
package com.garrilin.czbbb.activity.list;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.database.MessageDao;
import com.garrilin.czbbb.model.QandARegUser;
import com.garrilin.czbbb.utils.CommonUtils;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.List;

class ChatListAdapter extends BaseAdapter {

	final ChatListActivity activity;

	public ChatListAdapter(ChatListActivity activity, Context context) {
		this.activity = activity;
	}

	List<QandARegUser> users;

	public QandARegUser getUser(int position) {
		// A null list and a negative or too-large position give null instead of throwing.
		return users == null || position <= -1 || position >= users.size() ? null : users.get(position);
	}

	public void clear() {
		// Before the first addUsers there is nothing to clear.
		if (users != null)
			users.clear();
	}

	/**
	 * The list is created on the first call even when the given page is null or empty, so later
	 * calls only append.
	 */
	public void addUsers(List<QandARegUser> users) {
		if (this.users == null) {
			this.users = new ArrayList<QandARegUser>();
		}
		if (users != null && users.size() > 0) {
			this.users.addAll(users);
		}
	}

	@Override
	public int getCount() {
		return users != null ? users.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Unlike getUser, this indexes the list directly, so the position must be within getCount.
		QandARegUser user = users.get(position);
		ChatListViewHolder holder;
		// Views and the badge are built only for a fresh row; a recycled row takes them from its
		// tag, and every field is set again below so the previous position's data is overwritten.
		if (convertView == null) {
			holder = new ChatListViewHolder(activity);
			convertView = activity.getLayoutInflater().inflate(R.layout.chat_list_item_layout, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.comment_title);
			holder.dateView = (TextView) convertView.findViewById(R.id.comment_date);
			holder.logoView = (NetworkImageView) convertView.findViewById(R.id.comment_image);

			holder.badgeView = new BadgeView(activity, holder.logoView);
			convertView.setTag(holder);
		} else {
			holder = (ChatListViewHolder) convertView.getTag();
		}

		MessageDao dao = new MessageDao(activity);
		// For example, a count of 3 shows a red "3" at the top right of the logo, and a count of 0
		// hides any badge a recycled row still shows.
		long max = dao.countByStoreId(user.getStoreId());
		if (max != 0) {
			holder.badgeView.setText(max + "");
			holder.badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
			holder.badgeView.setTextColor(Color.WHITE);
			holder.badgeView.setBadgeBackgroundColor(Color.RED);
			holder.badgeView.setTextSize(10);
			holder.badgeView.setBadgeMargin(0, 0);
			holder.badgeView.show();
		} else {
			holder.badgeView.hide();
		}

		holder.titleView.setText(user.getStoreName());
		holder.dateView.setText(CommonUtils.dateTimeFormat.format(user.getLastUpdateDate()));

		// A null logo path shows the default icon (a recycled row drops its earlier store's logo);
		// otherwise the same icon is shown when loading fails.
		if (user.getStoreLogoUrl() == null) {
			holder.logoView.setDefaultImageResId(R.drawable.icon_storeinfo);
			holder.logoView.setImageUrl(null, activity.imageLoader);
		} else {
			holder.logoView.setBackgroundDrawable(null);
			holder.logoView.setErrorImageResId(R.drawable.icon_storeinfo);
			// The stored logo value is a relative path appended to the fixed picture host.
			holder.logoView.setImageUrl("http://www.storepics.example/mnt/pics/" + user.getStoreLogoUrl(), activity.imageLoader);
		}
		// A new listener is set on every call, so a recycled row opens the store at its current
		// position.
		convertView.setOnClickListener(new ChatListItemClickListener(this, position));
		return convertView;
	}
}
