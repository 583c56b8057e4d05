/*
 * Binds appraisal replies to rows of two layouts chosen by getClientOrStore. A value of 0 gives a
 * client row with the user name (masked if it is a phone number); anything else gives a store row
 * labeled 商家. New rows are inflated and wired by bindRow, which caches their text views in an
 * ApprasalViewHolder stored as the tag. Recycled rows reuse that holder and only have their text
 * reset.
 */
package com.garrilin.czbbb.activity.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.ApprasalInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

/**
 * 点评列表的对象适配器类
 * 
 */
class ApprasalAdapter extends BaseAdapter {
	/**
	 * getItemViewType and getView index this list directly, so they need it non-null. Only
	 * getCount handles null, by returning 0.
	 */
	List<ApprasalInfo> infos;
	final ApprasalActivity activity;

	/**
	 * The raw List is stored in the typed field unchecked, so its elements must be ApprasalInfo.
	 */
	public ApprasalAdapter(final ApprasalActivity activity, final List infos) {
		this.activity = activity;
		this.infos = infos;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (infos != null) {
			System.out.println("list:" + infos.size());
			count = infos.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// This returns the position, not the ApprasalInfo; getView reads infos directly instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 客户评论和商家回复的行布局不同，列表只把同一种的旧行交回来 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// This must agree with the inflate branch in getView: 0 maps to the client layout, and any
		// other value to the store layout.
		return infos.get(position).getClientOrStore() == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApprasalInfo info = infos.get(position);
		ApprasalViewHolder holder;
		// The layout is chosen only when a row is inflated (recycled rows are of the same kind, see
		// getItemViewType) and reuse the holder stored in their tag; the name is set on every bind.
		String userName = info.getUserName();
		if (CommonUtils.isPhoneNumber(info.getUserName())) {
			userName = CommonUtils.maskPhoneNumber(info.getUserName());
		}
		if (convertView == null) {
			holder = new ApprasalViewHolder(activity);
			if (info.getClientOrStore() == 0) {
				// 客户评论
				convertView = activity.getActivity().getLayoutInflater()
						.inflate(R.layout.appraisal_reply_item, null);
				bindRow(convertView, holder, String.valueOf(userName));
			} else {
				// 商家回复
				convertView = activity
						.getActivity()
						.getLayoutInflater()
						.inflate(R.layout.appraisal_reply_store_item, null);
				bindRow(convertView, holder, "商家");
			}
		} else {
			holder = (ApprasalViewHolder) convertView.getTag();
			// A recycled row gets its name reset by the same rule bindRow applied when the row was
			// inflated.
			holder.nameView.setText(info.getClientOrStore() == 0 ? String.valueOf(userName) : "商家");
		}
		holder.contentView.setText(info.getAppraise());
		// The date is formatted with the shared CommonUtils formatter on every bind, for new and
		// recycled rows alike.
		holder.dateView.setText(CommonUtils.dateTimeFormat.format(info.getSubmitDate()));
		return convertView;
	}

	private void bindRow(View convertView,
			ApprasalViewHolder holder, String name) {
		holder.nameView = (TextView) convertView
				.findViewById(R.id.appraisal_reply_item_username);
		holder.dateView = (TextView) convertView
				.findViewById(R.id.appraisal_reply_item_date);
		holder.contentView = (TextView) convertView
				.findViewById(R.id.appraisal_reply_content);
		holder.nameView.setText(name);
		// The tag is how the recycling branch of getView finds this holder again.
		convertView.setTag(holder);
	}
}
