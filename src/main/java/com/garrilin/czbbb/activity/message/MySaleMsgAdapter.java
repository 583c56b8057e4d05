/*
 * Binds the sale messages held by MySaleMsg to list rows and reuses recycled rows through a view
 * holder stored as the view tag. Each row shows the chat-style block, fills the title, body,
 * subtitle and send time, and takes its tag text and icon from the message tag.
 */
package com.garrilin.czbbb.activity.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.utils.CommonUtils;

class MySaleMsgAdapter extends BaseAdapter {
	final MySaleMsg activity;

	MySaleMsgAdapter(MySaleMsg mySaleMsg) {
		activity = mySaleMsg;
	}

	public int getCount() {
		return activity.messages != null ? activity.messages.size() : 0;
	}

	/**
	 * Returns the position itself, not the message; callers that need the message read
	 * activity.messages.
	 */
	public Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup parent) {
		MySaleMsgViewHolder holder;
		if (view == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.message_list_item, null);
			holder = new MySaleMsgViewHolder(activity);
			((LinearLayout) view.findViewById(R.id.chat_list_item_lay))
					.setVisibility(View.VISIBLE);
			((LinearLayout) view.findViewById(R.id.msg_list_item_lay))
					.setVisibility(View.GONE);
			holder.titleView = (TextView) view
					.findViewById(R.id.msg_title);
			holder.msgView = (TextView) view
					.findViewById(R.id.msg_content);
			holder.tagView = (TextView) view
					.findViewById(R.id.msg_tag);
			holder.timeView = (TextView) view
					.findViewById(R.id.msg_time);
			holder.subtitleView = (TextView) view
					.findViewById(R.id.msg_sub_title);
			holder.createdDateView = (TextView) view
					.findViewById(R.id.msg_send_time);
			view.setTag(holder);
		} else {
			holder = (MySaleMsgViewHolder) view.getTag();
		}
		holder.titleView.setText(activity.messages.get(i)
				.getTitle());
		holder.msgView
				.setText(activity.messages.get(i).getMsg());
		holder.subtitleView.setText(activity.messages.get(i)
				.getTitle());
		holder.subtitleView.setVisibility(View.VISIBLE);
		holder.createdDateView.setText(CommonUtils.dateTimeFormat
				.format(activity.messages.get(i).getCreatedDate()));
		// A tag value of 1 selects the discount-activity text and icon; any other value selects
		// the coupon text and icon.
		if (activity.messages.get(i).getMsgTag().intValue() == 1) {
			holder.tagView.setText("折扣活动");
			// The icon view is looked up on every bind rather than being cached in the holder when
			// the row is inflated.
			holder.iconView = (ImageView) view
					.findViewById(R.id.msg_icon);
			holder.iconView.setImageDrawable(activity
					.getResources().getDrawable(R.drawable.broadcast_huodong));
		} else {
			holder.tagView.setText("优惠劵");
			holder.iconView = (ImageView) view
					.findViewById(R.id.msg_icon);
			holder.iconView.setImageDrawable(activity
					.getResources().getDrawable(R.drawable.broadcast_kuaidi));
		}
		return view;
	}
}
