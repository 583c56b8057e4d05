/*
 * Intercepts a touch only when the normal ScrollView rule would intercept it and a gesture
 * detector driven by PagerGestureListener also accepts the event. Fading edges are turned off.
 */
package com.garrilin.czbbb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class PagerScrollView extends ScrollView {

	private GestureDetector gestureDetector;

	public PagerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGesture();
	}

	public PagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGesture();
	}

	public PagerScrollView(Context context) {
		super(context);
		initGesture();
	}

	private void initGesture() {
		gestureDetector = new GestureDetector(getContext(),
				new PagerGestureListener(this));
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because && short-circuits, the gesture detector receives only the events for which super
		// already returned true.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}

}
