/*
 * ListView that switches the list's selector drawable when a press lands on a row, then lets
 * normal touch handling carry on.
 */
package com.garrilin.czbbb.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

public class CornerListView extends ListView {

	public CornerListView(Context context) {
		super(context);
	}

	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CornerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Coordinates are cut to ints for pointToPosition. A press between or below rows gives
			// INVALID_POSITION and leaves the selector unchanged.
			int x = (int) event.getX();
			int y = (int) event.getY();
			int itemnumber = pointToPosition(x, y);
			if (itemnumber == AdapterView.INVALID_POSITION) {
				break;
			} else {
				// touched an item: apply the list item selector drawable
				setSelector(2130837860);
			}
			break;
		}
		// Always delegates to ListView afterwards, so scrolling and clicks behave as in a plain
		// list.
		return super.onInterceptTouchEvent(event);
	}

}
