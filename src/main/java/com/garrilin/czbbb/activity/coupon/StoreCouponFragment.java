/*
 * Lists a store's coupons in a load-more list. Once the host activity exists, it reads the
 * StoreInfo from the "store" argument and wires the adapter over the shared coupons list, item
 * clicks and load-more. Each onStart runs CouponListLoader on a new thread, and claimCoupon runs
 * StoreCouponClaimTask for a position. page, pageSize, hasMore and handler are package fields for
 * those tasks.
 */
package com.garrilin.czbbb.activity.coupon;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.pulltorefreshlistview.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class StoreCouponFragment extends Fragment {

	View rootView;

	LoadMoreListView listView;
	public List<CouponInfo> coupons = new ArrayList<CouponInfo>();

	CouponAdapter adapter;

	int page = 1;
	int pageSize = 100;
	TextView emptyText;
	boolean hasMore = true;

	Handler handler = new StoreCouponHandler(this);

	StoreInfo store;
	
	AdapterView.OnItemClickListener itemClickListener =new StoreCouponItemClickListener(this) ;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_store_coupons, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The arguments must hold "store" as a StoreInfo, or store stays null.
		store = (StoreInfo) getArguments().getSerializable("store");
		initViews();
	}

	private void initViews() {
		// The list is looked up in the activity's view tree but emptyText in this fragment's root,
		// so couponListView must exist in the activity's layout.
		listView = (LoadMoreListView) getActivity().findViewById(
				R.id.couponListView);
		// The adapter wraps the same list object the loaders fill, so notifying it shows new items
		// without replacing the adapter.
		adapter = new CouponAdapter(this, coupons);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnLoadMoreListener(new StoreCouponLoadMoreListener(this));
		emptyText = (TextView) rootView.findViewById(R.id.couponEmpty);
	}

	/**
	 * 获取优惠券信息
	 */
	void loadCoupons() {
		new Thread(new CouponListLoader(this)).start();
	}

	public void claimCoupon(int position) {
		new Thread(new StoreCouponClaimTask(this,position)).start();
	}

	/**
	 * Loads again on every start, including when returning from another screen.
	 */
	@Override
	public void onStart() {
		super.onStart();
		loadCoupons();
	}
}
