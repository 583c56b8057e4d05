/*
 * Gesture callback that claims a scroll for PagerScrollView only when its vertical step is larger
 * than its horizontal one.
 */
package com.garrilin.czbbb.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * PagerScrollView 只拦截竖向的滑动，横向的留给里面的翻页控件。
 */
class PagerGestureListener extends GestureDetector.SimpleOnGestureListener {
	final PagerScrollView scrollView;

	PagerGestureListener(PagerScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Equal steps, including no movement, give false, so an exactly diagonal drag is not
		// claimed.
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
