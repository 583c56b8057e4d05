package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Stand-in for the auto-scroll-view-pager library (not served by any registry): a ViewPager that,
 * after startAutoScroll, moves on to the next page every interval, from the last back to the
 * first. The steps run while the view is attached to a window.
 */
public class AutoScrollViewPager extends ViewPager {
	/**
	 * Starts at 3000 ms in this stub, while the library's default interval is 1500 ms.
	 */
	long interval = 3000;
	boolean autoScroll;

	final Runnable step = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 1) {
				setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
			}
			postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		autoScroll = true;
		removeCallbacks(step);
		postDelayed(step, interval);
	}

	/** Milliseconds between pages; a running scroll takes the new interval at once. */
	public void setInterval(long interval) {
		this.interval = interval;
		if (autoScroll) {
			startAutoScroll();
		}
	}
}
