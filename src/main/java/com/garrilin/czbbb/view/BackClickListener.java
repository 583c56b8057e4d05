/*
 * Reads titleBar.onBackClick at click time, so a listener set after this object was created still
 * takes effect; when no listener is set and the context is not an Activity, the click does
 * nothing.
 */
package com.garrilin.czbbb.view;

import android.app.Activity;
import android.view.View;

/**
 * 标题栏的返回按钮：有 OnBackClickListener 就交给它，否则关闭所在的 Activity。
 */
class BackClickListener implements View.OnClickListener {
	final TitleBarView titleBar;

	BackClickListener(TitleBarView titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public void onClick(View v) {
		if (titleBar.onBackClick != null) {
			titleBar.onBackClick.onBackClick(v);
		} else if (titleBar.context instanceof Activity) {
			((Activity) titleBar.context).finish();
		}
	}
}
