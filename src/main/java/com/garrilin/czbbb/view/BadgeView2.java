package com.garrilin.czbbb.view;

import android.content.Context;
import android.view.View;

import com.readystatesoftware.viewbadger.BadgeView;

/**
 * 角标：叠在目标 View 一角的数字，show()/hide() 显示或隐藏
 */
public class BadgeView2 extends BadgeView {

	public BadgeView2(Context context, View target) {
		super(context, target);
	}
}
