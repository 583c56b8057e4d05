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
	List<ApprasalInfo> infos;
	final ApprasalActivity activity;

	/**
	 * The list is kept, not copied. A null list gives a count of zero.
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
		// Returns the position, not the ApprasalInfo. getView reads infos directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApprasalInfo info = infos.get(position);
		ApprasalViewHolder holder;
		// Layout and name are set only when a row is inflated. Recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			holder = new ApprasalViewHolder(activity);
			// clientOrStore 0 is a customer comment. Any other value is shown as a store reply
			// named 商家.
			if (info.getClientOrStore() == 0) {
				// 客户评论
				convertView = activity.getActivity().getLayoutInflater()
						.inflate(R.layout.appraisal_reply_item, null);
				String userName = info.getUserName();
				if (CommonUtils.isPhoneNumber(info.getUserName())) {
					userName = CommonUtils.maskPhoneNumber(info.getUserName());
				}
				contentScalc(convertView, holder, String.valueOf(userName));
			} else {
				// 商家回复
				convertView = activity
						.getActivity()
						.getLayoutInflater()
						.inflate(R.layout.appraisal_reply_store_item, null);
				contentScalc(convertView, holder, "商家");
			}
		} else {
			holder = (ApprasalViewHolder) convertView.getTag();
		}
		holder.contentView.setText(info.getAppraise());
		holder.dateView.setText(CommonUtils.dateTimeFormat.format(info.getSubmitDate()));
		return convertView;
	}

	/**
	 * Binds the row's three text views into the holder, sets the name and stores the holder as the
	 * row tag. Both row layouts must define these ids.
	 */
	private void contentScalc(View convertView,
			ApprasalViewHolder holder, String name) {
		holder.nameView = (TextView) convertView
				.findViewById(R.id.appraisal_reply_item_username);
		holder.dateView = (TextView) convertView
				.findViewById(R.id.appraisal_reply_item_date);
		holder.contentView = (TextView) convertView
				.findViewById(R.id.appraisal_reply_content);
		holder.nameView.setText(name);
		convertView.setTag(holder);
	}
}
