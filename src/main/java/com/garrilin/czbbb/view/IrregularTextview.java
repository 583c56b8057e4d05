/*
 * Ignores a touch-down that lands on a transparent pixel of the view's own rendering, so only
 * drawn pixels start a gesture. All other events go to the normal TextView handling.
 */
package com.garrilin.czbbb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class IrregularTextview extends TextView {

	public IrregularTextview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IrregularTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IrregularTextview(Context context) {
		super(context);
	}

	protected boolean isOpaqueAt(final float x, final float y) {
		// Each call draws the whole view into a fresh ARGB bitmap and tests the alpha byte of the
		// touched pixel. A point outside the bounds, or one with zero alpha, counts as
		// transparent.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		draw(canvas);

		int xx = (int) x;
		int yy = (int) y;
		if (xx < 0 || xx >= getWidth() || yy < 0 || yy >= getHeight()) { // outofbounds
			return false;
		} else if (0 == (bitmap.getPixel(xx, yy) & 0xFF000000)) {
			return false;
		}

		return true;
	}

	/**
	 * Returning false for a transparent down keeps this view out of the gesture, so the touch is
	 * offered to the parent or to views behind. isOpaqueAt is evaluated for every event, before
	 * the action check.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// WARNING: expensive operation (allocates memory and draws on bitmap)
		if (!isOpaqueAt(event.getX(), event.getY())
				&& event.getAction() == MotionEvent.ACTION_DOWN) {
			// The user did not touch on a pixel that exists so far.
			return false;
		} else {
			return super.onTouchEvent(event);
		}
	}

}
