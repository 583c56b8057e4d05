/*
 * EditText whose right compound drawable serves as a clear icon. The icon's visibility follows
 * focus and text changes, so it shows only while focused with text. A touch that lifts within one
 * icon width of the right padding edge empties the text. The icon is the right drawable given in
 * the layout, or a platform clear icon when none is set.
 */
package com.garrilin.czbbb.view.sorlistview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有焦点且有文字时右边显示清除图标，点它清空文字。
 */
public class ClearEditText extends EditText {
	private Drawable clearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Index 2 is the right-hand drawable. It is kept as the icon and then hidden until focus
		// and text allow it.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		// setCompoundDrawables uses the drawable's bounds as given, so they are set to its
		// intrinsic size before it is ever shown.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
				clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
	}

	void setClearIconVisible(boolean visible) {
		Drawable[] d = getCompoundDrawables();
		// The left, top and bottom drawables are passed back unchanged.
		setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Acts only while the icon is shown. The hit test checks x only, from one icon width left
		// of the right padding edge up to that edge.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			int right = getWidth() - getPaddingRight();
			if (event.getX() >= right - clearDrawable.getBounds().width() && event.getX() <= right) {
				setText("");
			}
		}
		// The event still goes on to normal EditText handling, including the lift that cleared the
		// text.
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Losing focus always hides the icon, even when there is text.
		setClearIconVisible(focused && length() > 0);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// 构造函数里 setText 时 clearDrawable 还没有
		if (clearDrawable != null) {
			setClearIconVisible(hasFocus() && text.length() > 0);
		}
	}
}
