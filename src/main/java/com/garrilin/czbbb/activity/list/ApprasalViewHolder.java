package com.garrilin.czbbb.activity.list;

import android.widget.TextView;

/**
 * 列表的视图容器
 * 
 */
class ApprasalViewHolder {
	final ApprasalActivity activity;
	/**
	 * These fields are filled by bindRow when a row is inflated.
	 */
	TextView nameView;
	TextView dateView;
	TextView contentView;

	ApprasalViewHolder(final ApprasalActivity apprasalActivity) {
		this.activity = apprasalActivity;
	}
}
