/*
 * Forwards a submit button click to ApprasalActivity.submitComment, which checks the input and
 * starts the upload.
 */
package com.garrilin.czbbb.activity.list;

import android.view.View;

/**
 * 提交评论的点击监听器
 * 
 */
class SubmitClickListener implements View.OnClickListener {
	final ApprasalActivity activity;

	SubmitClickListener(ApprasalActivity apprasalActivity) {
		this.activity = apprasalActivity;
	}

	@Override
	public void onClick(View v) {
		activity.submitComment();
	}
}
