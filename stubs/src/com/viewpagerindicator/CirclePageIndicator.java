package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ViewPagerIndicator library's circle indicator (not served by any registry): one
 * circle per page in a row, the current page's filled.
 */
public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {
	final float radius;
	final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	ViewPager pager;
	int current;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	/**
	 * Here attrs only goes to View, while the library also reads the radius, colours and other
	 * styling from it. This stub always uses a 3dp radius, a white fill and a grey stroke.
	 */
	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 3 * getResources().getDisplayMetrics().density;
		fill.setColor(Color.WHITE);
		stroke.setColor(Color.GRAY);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(radius / 3);
	}

	@Override
	public void setViewPager(ViewPager view) {
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		pager = view;
		pager.setOnPageChangeListener(this);
		current = pager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	int count() {
		return pager == null ? 0 : pager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) Math.ceil(count() * 3 * radius) + getPaddingLeft() + getPaddingRight();
		int height = (int) Math.ceil(3 * radius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = count();
		// the row is centred in the view
		float left = (getWidth() - count * 3 * radius) / 2 + 1.5f * radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			float x = left + i * 3 * radius;
			canvas.drawCircle(x, y, radius, i == current ? fill : stroke);
		}
	}

	@Override
	public void onPageSelected(int position) {
		current = position;
		invalidate();
	}

	/**
	 * This is empty here, whereas the library moves the filled circle along as the pager scrolls
	 * unless snap is set. The library also passes this and the other page callbacks on to a
	 * listener set through setOnPageChangeListener, which this stub lacks.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
