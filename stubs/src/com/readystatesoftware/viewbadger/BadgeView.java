package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the android-viewbadger library (not served by any registry): a small text badge
 * over a target view. The target is moved into a FrameLayout that takes its place in its parent,
 * and the badge sits in a corner of that frame; it stays hidden until show(). Positions: 1 top
 * left, 2 top right (the default).
 */
public class BadgeView extends TextView {
	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;

	final GradientDrawable background = new GradientDrawable();
	int position = POSITION_TOP_RIGHT;
	/**
	 * The margins start at 0 in this stub, while android-viewbadger gives a new badge a default
	 * margin of 5dp.
	 */
	int horizontalMargin;
	int verticalMargin;

	public BadgeView(Context context, View target) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		background.setCornerRadius(8 * density);
		background.setColor(Color.RED);
		setBackgroundDrawable(background);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		int padding = (int) (4 * density);
		setPadding(padding, 0, padding, 0);
		setVisibility(View.GONE);
		ViewParent parent = target.getParent();
		if (parent instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(target);
			ViewGroup.LayoutParams params = target.getLayoutParams();
			group.removeView(target);
			FrameLayout frame = new FrameLayout(context);
			group.addView(frame, index, params);
			frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			place();
		}
	}

	public void setBadgePosition(int position) {
		this.position = position;
		place();
	}

	/** Distance in pixels from the corner's sides. */
	public void setBadgeMargin(int horizontal, int vertical) {
		horizontalMargin = horizontal;
		verticalMargin = vertical;
		place();
	}

	public void setBadgeBackgroundColor(int color) {
		background.setColor(color);
		invalidate();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	void place() {
		if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
			return;
		}
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		switch (position) {
			case POSITION_TOP_LEFT:
				params.gravity = Gravity.LEFT | Gravity.TOP;
				break;
			// The library also has bottom-left (3), bottom-right (4) and centre (5) positions, but
			// this stub puts any value other than 1 at the top right.
			default:
				params.gravity = Gravity.RIGHT | Gravity.TOP;
				break;
		}
		params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
		setLayoutParams(params);
	}
}
