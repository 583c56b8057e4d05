package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Stand-in for the ViewPagerIndicator library's indicator type (not served by any registry): a
 * view that shows which page of a ViewPager is current.
 */
public interface PageIndicator {
	/** The pager must already have its adapter. */
	void setViewPager(ViewPager view);
}
