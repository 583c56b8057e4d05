package com.garrilin.czbbb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：把目标 View 放进一个 FrameLayout，在它的一角叠一个小圆角数字，show()/hide() 显示或隐藏。
 */
public class BadgeView2 extends TextView {
	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;

	private int badgePosition = POSITION_TOP_RIGHT;
	private int marginH;
	private int marginV;
	private final GradientDrawable background = new GradientDrawable();

	public BadgeView2(Context context, View target) {
		super(context);
		setTextColor(Color.WHITE);
		setTypeface(Typeface.DEFAULT_BOLD);
		setGravity(Gravity.CENTER);
		int pad = (int) (5 * getResources().getDisplayMetrics().density);
		setPadding(pad, 0, pad, 0);
		background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
		background.setColor(Color.RED);
		setBackground(background);
		setVisibility(View.GONE);

		ViewGroup parent = (ViewGroup) target.getParent();
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams params = target.getLayoutParams();
		parent.removeView(target);
		FrameLayout container = new FrameLayout(context);
		parent.addView(container, index, params);
		container.addView(target, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(this, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setBadgePosition(int badgePosition) {
		this.badgePosition = badgePosition;
	}

	public void setBadgeBackgroundColor(int color) {
		background.setColor(color);
		invalidate();
	}

	/** Distance from the target's edges, in pixels. */
	public void setBadgeMargin(int horizontal, int vertical) {
		this.marginH = horizontal;
		this.marginV = vertical;
	}

	public void show() {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.gravity = Gravity.TOP
				| (badgePosition == POSITION_TOP_LEFT ? Gravity.LEFT : Gravity.RIGHT);
		params.setMargins(marginH, marginV, marginH, 0);
		setLayoutParams(params);
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
