/*
 * Click handler that opens WeizhangTongzhiActivity from the activity it holds and keeps no other
 * state.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.content.Intent;
import android.view.View;

/**
 * 打开违章通知设置
 */
class OpenNoticeListener implements View.OnClickListener {
	final WeizhangActivity activity;

	OpenNoticeListener(WeizhangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, WeizhangTongzhiActivity.class));
	}
}
