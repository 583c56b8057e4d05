/*
 * Lists system coupons in a load-more list, reusing the store coupons layout with its title bar
 * set to "system coupons". onCreate starts SystemCouponLoader on a new thread. initListView
 * attaches CouponInfoAdapter over coupons, item clicks and SystemCouponLoadMoreListener.
 * claimCoupon starts SystemCouponClaimTask for a position, and hasMore and page are package state
 * for those tasks.
 */
package com.garrilin.czbbb.activity.coupon;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.view.TitleBarView;
import com.garrilin.pulltorefreshlistview.LoadMoreListView;

import java.util.List;

public class SystemCouponActivity extends BaseActivity {

	public List<CouponInfo> coupons;

	CouponInfoAdapter adapter;

	LoadMoreListView listView;

	Handler handler = new SystemCouponHandler(this);

	AdapterView.OnItemClickListener itemClickListener = new SystemCouponItemClickListener(this);

	boolean hasMore = true;

	int page;

	void loadCoupons() {
		new Thread(new SystemCouponLoader(this)).start();
	}

	/**
	 * Each claim runs on a new thread.
	 */
	public void claimCoupon(int position) {
		new Thread(new SystemCouponClaimTask(this, position)).start();
	}

	/**
	 * Binds the adapter to whatever list coupons holds at call time, so it needs the loaded list
	 * assigned first.
	 */
	void initListView() {
		listView = (LoadMoreListView) findViewById(R.id.couponListView);
		adapter = new CouponInfoAdapter(this, coupons);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnLoadMoreListener(new SystemCouponLoadMoreListener(this));
	}

	public void backtoStore(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_store_coupons);
		TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titlebar);
		titleBarView.setTitleValue("系统优惠券");
		loadCoupons();
	}
}
