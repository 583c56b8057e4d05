/*
 * Gives the first child of a scroll view an elastic overscroll. While the outer view sits at its
 * top or bottom, vertical drags scroll the child itself by 40% of the finger movement, as long as
 * the child's offset is within ±200 pixels. On release, the start offset and a step of a tenth of
 * it are stored in fields and an empty message goes to a ScrollHandler built with this view. lastY
 * is taken on ACTION_DOWN in onInterceptTouchEvent and updated on every move. Touch handling is
 * skipped while no child has been captured.
 */
package com.garrilin.czbbb.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class CustomerScrollView extends ScrollView {

	public CustomerScrollView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public CustomerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CustomerScrollView(Context context) {
		super(context);
		this.context = context;
	}

	private float lastY;

	private void handleTouch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
				// The return starts only when the child has been displaced; isReleased records
				// that the finger has lifted.
				if (child.getScrollY() != 0) {
					isReleased = true;
					startScrollBack();
				}
		break;
		case MotionEvent.ACTION_MOVE:
			float nowY = ev.getY();
			// A positive delta means the finger moved up. For example, lastY 500 and nowY 450 give
			// 50, scaled by 0.4 to a child scroll of 20.
			int deltaY = (int) (lastY - nowY);
			lastY = nowY;
			if (isAtEdge()) {
				int oldY = child.getScrollY();
				// Stretch is applied only while the child's offset lies strictly between -200 and
				// 200.
				if (oldY < 200 && oldY > -200) {
					int factor = (int) (deltaY * 0.4f);
					child.scrollBy(0, factor);
					isReleased = false;
				}
			}
			break;
		default:
			break;
		}
	}

	private boolean isAtEdge() {
		int scrollerHeight = child.getMeasuredHeight();
		int scrollViewHeight = getHeight();
		// maxScroll is the outer view's bottom scroll position, so 0 or maxScroll means normal
		// scrolling can go no further in one direction.
		int maxScroll = scrollerHeight - scrollViewHeight;
		int oldY = getScrollY();
		return oldY == 0 || oldY == maxScroll;
	}

	View child;

	@Override
	protected void onFinishInflate() {
		// This runs after inflation from XML. With no children, child stays null and onTouchEvent
		// falls back to plain scrolling.
		if (getChildCount() > 0) {
			child = getChildAt(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// ACTION_DOWN always passes through interception, even when a child consumes it, so the
		// drag origin is recorded here.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (child == null) {
			return super.onTouchEvent(ev);
		} else {
			handleTouch(ev);
			return super.onTouchEvent(ev);
		}
	}

	int startScrollY = 0;
	boolean isReleased = false;

	private void startScrollBack() {
		// For example, a child scroll of 150 gives a step of 15.
		startScrollY = child.getScrollY();
		scrollStep = startScrollY / 10;
		handler.sendEmptyMessage(0);
	}

	int scrollStep = 0;
	Handler handler = new ScrollHandler(this);

	Context context;
}
