/*
 * Serves a fixed list of prebuilt NetworkImageView pages to a ViewPager. setViews must run before
 * the pager asks for a count, since getCount reads the list size without a null check.
 */
package com.garrilin.czbbb.activity.store;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

  final StoreFragment activity;
  List<NetworkImageView> views;
  
  public ImagePagerAdapter(StoreFragment activity) {
    this.activity = activity;
  }
  
  public void setViews(List<NetworkImageView> views) {
    this.views = views;
  }

  @Override
  public void destroyItem(View container, int position, Object object) {
    ((ViewPager) container).removeView(views.get(position));
  }

  @Override
  public int getCount() {
    return views.size();
  }

  @Override
  public Object instantiateItem(View container, int position) {
    ((ViewPager) container).addView(views.get(position), 0);
    return views.get(position);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

}
