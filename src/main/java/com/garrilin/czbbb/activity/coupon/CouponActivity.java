/*
 * Shows the user's coupons split into usable and unusable lists, switched by two buttons. On each
 * resume, unless loginFlag is 0, it calls ApplicationTool.ensureLogin with a
 * CouponActivityCallback. fetchCoupons opens a loading dialog and runs CouponDetailLoadTask on a
 * new thread. On message 4304, CouponHandler calls initViews to split allCoupons and attach one
 * adapter per list.
 */
package com.garrilin.czbbb.activity.coupon;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.CouponDetail;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {

	ListView usableListView, unusableListView;

	int unusedCount;

	List<CouponDetail> allCoupons, unusableCoupons, usableCoupons;

	Dialog progressDialog;

	/**
	 * Stays -1 until a login result arrives, and any value but 0 makes onResume check the login
	 * again.
	 */
	int loginFlag = -1;

	Handler handler = new CouponHandler(this);

	List<String> couponKeys = new ArrayList<String>();

	/**
	 * splitCoupons rebuilds the lists only when allCoupons is set; otherwise the adapters get
	 * whatever the fields already hold, which is null on the first call.
	 */
	final void initViews() {
		splitCoupons();
		usableListView = (ListView) findViewById(R.id.listView);
		unusableListView = (ListView) findViewById(R.id.listView2);
		usableListView.setAdapter(new CouponDetailAdapter(this, usableCoupons));
		unusableListView.setAdapter(new CouponDetailAdapter(this, unusableCoupons));

	}

	/**
	 * The handler dismisses this dialog once the lists are built.
	 */
	void fetchCoupons() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = CommonUtils.createLoadingDialog(this, "正在获取优惠券...");
		progressDialog.show();
		new Thread(new CouponDetailLoadTask(this)).start();
	}

	/**
	 * Status 1 counts as usable and every other status as unusable, so statuses 1, 0, 2 give one
	 * usable and two unusable. Fresh lists on each call keep a reload from duplicating entries.
	 */
	void splitCoupons() {
		if (allCoupons != null) {
			unusableCoupons = new ArrayList<CouponDetail>();
			usableCoupons = new ArrayList<CouponDetail>();
			for (CouponDetail detail : allCoupons) {
				if (detail.getStatus() == 1) {
					usableCoupons.add(detail);
				} else {
					unusableCoupons.add(detail);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 69 carries the flag, and a missing extra leaves -1.
		if (resultCode == 69) {
			loginFlag = data.getIntExtra("loginflag", -1);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void finish(View view) {
		CouponActivity.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (loginFlag != 0) {
			ApplicationTool.getInstance().ensureLogin(false, new CouponActivityCallback(this));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * The selected tab gets bg_button_select with white text and the other gets bg_button_selected
	 * with orange text. The list views come from initViews, so this needs the data to have loaded
	 * first.
	 */
	public void showList(View v) {
		if (v.getId() == R.id.button1) {
			findViewById(R.id.button1).setBackgroundResource(R.drawable.bg_button_select);
			((Button) findViewById(R.id.button1)).setTextColor(Color.parseColor("#ffffff"));
			findViewById(R.id.button2).setBackgroundResource(R.drawable.bg_button_selected);
			((Button) findViewById(R.id.button2)).setTextColor(Color.parseColor("#FF5001"));
			usableListView.setVisibility(View.VISIBLE);
			unusableListView.setVisibility(View.GONE);
		} else if (v.getId() == R.id.button2) {
			findViewById(R.id.button2).setBackgroundResource(R.drawable.bg_button_select);
			((Button) findViewById(R.id.button2)).setTextColor(Color.parseColor("#ffffff"));
			findViewById(R.id.button1).setBackgroundResource(R.drawable.bg_button_selected);
			((Button) findViewById(R.id.button1)).setTextColor(Color.parseColor("#FF5001"));
			usableListView.setVisibility(View.GONE);
			unusableListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Opens the system coupon list on top of this screen.
	 */
	public void toallCoupon(View view) {
		Intent intent = new Intent(this, SystemCouponActivity.class);
		startActivity(intent);
	}
}
