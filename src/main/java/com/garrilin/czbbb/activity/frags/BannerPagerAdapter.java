/*
 * Pages the home banner. setImages supplies the list of NetworkImageView pages, and the ViewPager
 * adds and removes those same views by position as pages come into and leave range.
 */
package com.garrilin.czbbb.activity.frags;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

/**
 * 首页banner的pager适配器
 *
 */
public class BannerPagerAdapter extends PagerAdapter {
	final HomeFragment host;
	List<NetworkImageView> images;

	public BannerPagerAdapter(HomeFragment host) {
		this.host = host;
	}

	/**
	 * This must be called before the pager asks for its count, because getCount reads images
	 * directly.
	 */
	public void setImages(List<NetworkImageView> images) {
		this.images = images;
	}

	@Override
	public void destroyItem(View viewpager, int position, Object arg) {
		((ViewPager) viewpager).removeView(images.get(position));
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object instantiateItem(View viewpager, int position) {
		((ViewPager) viewpager).addView(images.get(position), 0);
		// The view itself is returned as the page key, which is why isViewFromObject compares by
		// identity.
		return images.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
