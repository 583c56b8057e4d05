/*
 * Index bar of 27 labels drawn in equal rows down the view's height. A touch maps its Y to a row.
 * When that row differs from choose, it becomes choose, the listener gets its label and the
 * optional TextView shows it. Lifting or cancelling clears choose and hides the TextView. onDraw
 * reads choose to highlight one label.
 */
package com.garrilin.czbbb.view.sorlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧的字母索引条（A-Z 和 #）：手指按到哪个字母就通知监听者，并在 TextView 里放大显示这个字母。
 */
public class SideBar extends View {
	static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener listener;
	private TextView textView;
	/**
	 * -1 means no label is chosen; otherwise it is an index into LETTERS.
	 */
	private int choose = -1;
	private final Paint paint = new Paint();

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		// 12 scaled pixels, so the labels follow the user's font size setting.
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: a height of 540 gives rows of 20; each label's baseline is the bottom of its
		// row, so "A" sits at 20 and "#" at 540, centered across the width.
		float rowHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? 0xFFFF5001 : Color.GRAY);
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
			canvas.drawText(LETTERS[i], x, rowHeight * (i + 1), paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			// Every event is consumed here without calling super, so no OnTouchListener or
			// onTouchEvent ever sees it.
			return true;
		}
		// Example: height 540 and y 105 give 105 / 540 * 27 = 5.25, row 5, "F". A slightly
		// negative y truncates to row 0, while a zero height gives -1 to avoid dividing by zero.
		int c = getHeight() == 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
		// Moves within the same row, or outside rows 0 to 26, send nothing, so the listener gets
		// one call per change of letter.
		if (c != choose && c >= 0 && c < LETTERS.length) {
			choose = c;
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[c]);
			}
			if (textView != null) {
				textView.setText(LETTERS[c]);
				textView.setVisibility(View.VISIBLE);
			}
			invalidate();
		}
		return true;
	}
}
