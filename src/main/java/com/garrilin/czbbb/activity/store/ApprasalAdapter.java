/*
 * Feeds a list of ApprasalInfo rows into a list widget, reusing inflated row views through an
 * ApprasalViewHolder kept as each view's tag. The whole list is swapped in with setApprasals. Each
 * bound row's reply label gets an ApprasalClickListener tied to its position, and that listener
 * reads the same list back through this adapter.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.ApprasalInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

class ApprasalAdapter extends BaseAdapter {

	/**
	 * Supplies the layout inflater here. The click listener also reaches the activity's
	 * fragmentManager through this field.
	 */
	final ServiceItemActivity activity;
	
	/**
	 * Null until setApprasals is called; a null list counts as zero rows.
	 */
	List<ApprasalInfo> apprasals;

	ApprasalAdapter(ServiceItemActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Returns null only when no list is set; an out-of-range position still throws from List.get.
	 */
	public ApprasalInfo getApprasal(int position) {
		if (apprasals != null) {
			return apprasals.get(position);
		}
		return null;
	}

	public void setApprasals(List<ApprasalInfo> apprasals) {
		this.apprasals = apprasals;
	}

	@Override
	public int getCount() {
		// Returning 0 for a null list keeps the widget from calling getView, which reads the list
		// without a null check.
		return (apprasals != null) ? apprasals.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getApprasal(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids change whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApprasalViewHolder holder = null;
		// Child views are looked up only when a row is first inflated; recycled views reuse the
		// cached holder from the tag.
		if (convertView == null) {
			holder = new ApprasalViewHolder(this.activity); 
			convertView = activity.getLayoutInflater().inflate(R.layout.item_appraisal, null);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.item_appraisal_rating_rb);
			holder.appraiseView = (TextView) convertView.findViewById(R.id.item_appraisal_appraise_tv);
			holder.userNameView = (TextView) convertView.findViewById(R.id.item_appraisal_username_tv);
			holder.submitDateView = (TextView) convertView.findViewById(R.id.item_appraisal_submitdate_tv);
			holder.replyCountView = (TextView) convertView.findViewById(R.id.item_appraisal_replycount_tv);
			convertView.setTag(holder);
		}else {
			holder = (ApprasalViewHolder) convertView.getTag();
		}

		ApprasalInfo apprasal = apprasals.get(position);

		holder.appraiseView.setText(apprasal.getAppraise());
		
		// A user name that CommonUtils recognises as a phone number is shown masked; a null name
		// shows a fixed placeholder.
		if (apprasal.getUserName() != null) {
			String userName = apprasal.getUserName();
			if (CommonUtils.isPhoneNumber(apprasal.getUserName())) {
				userName = CommonUtils
						.maskPhoneNumber(apprasal.getUserName());
			}
			holder.userNameView.setText(userName);
		} else {
			holder.userNameView.setText("无呢称");
		}

		holder.ratingBar.setStepSize(1);
		holder.ratingBar.setRating(apprasal.getScore());
		holder.submitDateView.setText(CommonUtils.dateFormat.format(apprasal.getSubmitDate()));

		// The reply label shows only for a positive count; GONE also removes its space from the
		// row layout.
		if (apprasal.getReplyCount() > 0) {
			holder.replyCountView.setText("回复(" + apprasal.getReplyCount() + ")");
			holder.replyCountView.setVisibility(View.VISIBLE);
		}else {
			holder.replyCountView.setVisibility(View.GONE);
		}
		// A fresh listener is set on every bind because a recycled view may now show a different
		// position.
		holder.replyCountView.setOnClickListener(new ApprasalClickListener(this, position));
		return convertView;
	}
}
