/*
 * Lets the user choose a coupon for an order, and onCreate closes the screen with a toast when no
 * OrderInfo extra is given. loadCoupons opens a loading dialog and runs FitCouponsLoadTask.
 * showCouponResult merges the returned groups into one list of claimed CouponDetail and unclaimed
 * CouponInfo entries for CouponMixedAdapter, or shows the empty and retry views according to the
 * return code. returnSelectedCoupon hands a chosen detail back to the caller, and claimCoupon runs
 * CouponClaimTask on a new thread.
 */
package com.garrilin.czbbb.activity.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseFragmentActivity;
import com.garrilin.czbbb.model.CouponDetail;
import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.model.FitCoupons;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.OrderInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectCouponActivity extends BaseFragmentActivity {

	OrderInfo orderInfo;
	CouponMixedAdapter adapter;
	ListView couponListView;
	Dialog progressDialog;
	LinearLayout emptyLayout;
	TextView emptyText;
	Button retryButton;

	Handler handler = new SelectCouponHandler(this);

	private void initViews() {
		couponListView = (ListView) findViewById(R.id.listView);
		emptyLayout = (LinearLayout) findViewById(R.id.emptylayout);
		emptyText = (TextView) findViewById(R.id.empty);
		retryButton = (Button) findViewById(R.id.retry);
		adapter = new CouponMixedAdapter(this);
		couponListView.setAdapter(adapter);
		couponListView.setOnItemClickListener(new SelectCouponItemClickListener(this));
	}

	void openSystemCoupons(View v) {
		startActivity(new Intent(this, SystemCouponActivity.class));
	}

	final void loadCoupons() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = CommonUtils.createLoadingDialog(this, "正在获取优惠券...");
		progressDialog.show();
		new Thread(new FitCouponsLoadTask(this)).start();
	}

	/**
	 * 设置选中的优惠券并结束当前页面
	 */
	protected void returnSelectedCoupon(CouponDetail detail) {
		// Reusing the launching intent sends the caller's own extras back together with the
		// selection.
		Intent intent = getIntent();
		List<CouponDetail> selectedCouponDetails = new ArrayList<CouponDetail>();
		selectedCouponDetails.add(detail);
		// A one-element list is stored under "couponDetails", and the cast relies on ArrayList
		// being Serializable.
		intent.putExtra("couponDetails", (Serializable) selectedCouponDetails);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	public void claimCoupon(CouponInfo info) {
		new Thread(new CouponClaimTask(this, info)).start();
	}

	/**
	 * Return code 1 fills the list, 2 shows the retry button, and 3 shows the empty message; other
	 * codes change nothing, and a null result shows a "query error" toast.
	 */
	protected void showCouponResult(HttpResult result) {
		if (result != null) {
			if (result.getRet() == 1) {
				// The type token supplies the generic List<FitCoupons> type so fastjson builds
				// typed elements.
				Type type = new FitCouponsTypeToken(this).getType();
				List<FitCoupons> fitCoupons = (List<FitCoupons>) JSON.parseObject(JSON.toJSONString(result.getData()), type);
				// 先收集已领取的优惠券，再追加尚未领取的优惠券信息
				List couponDetails = new ArrayList();
				for (FitCoupons coupon : fitCoupons) {
					if (coupon.getCouponDetails() != null) {
						couponDetails.addAll(coupon.getCouponDetails());
					}
					// Each group's unclaimed infos are checked against every detail gathered so
					// far, including earlier groups'. If group A holds a detail with couponInfoId
					// 7, group B's info 7 is skipped and its info 8 is added.
					List<CouponInfo> allCouponInfos = new ArrayList<CouponInfo>();

					if (coupon.getCouponInfos() != null) {
						for (CouponInfo info : coupon.getCouponInfos()) {
							boolean found = false;
							// 是否已领取该优惠券
							for (Object item : couponDetails) {
								// earlier groups' unclaimed infos are in the list too: only details count
								if (!(item instanceof CouponDetail)) {
									continue;
								}
								CouponDetail detail = (CouponDetail) item;
								if (info.getId().equals(detail.getCouponInfoId())) {
									found = true;
									break;
								}
							}
							if (!found) {
								allCouponInfos.add(info);
							}
						}
					}
					couponDetails.addAll(allCouponInfos);
				}
				adapter.setItems(couponDetails);
				adapter.notifyDataSetChanged();
				// The list is empty only when no group had details or unclaimed infos; the retry
				// button is left as it was.
				if (couponDetails.isEmpty()) {
					emptyLayout.setVisibility(View.VISIBLE);
					emptyText.setVisibility(View.VISIBLE);
					emptyText.setText("暂无可使用的优惠券");
				}
			} else if (result.getRet() == 2) {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.VISIBLE);
				retryButton.setVisibility(View.VISIBLE);
				// A new listener is attached on each code-2 result.
				retryButton.setOnClickListener(new SelectCouponClickListener(this));
			} else if (result.getRet() == 3) {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.VISIBLE);
				emptyText.setText("暂无可使用的优惠券");
			}
		} else {
			CommonUtils.showToast(getApplicationContext(), "查询出错");
		}
	}

	public void finish(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_coupon);
		orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
		// Without an order there is nothing to match coupons against, so the return stops
		// initViews and loadCoupons from running.
		if (orderInfo == null) {
			CommonUtils.showToast(getApplicationContext(), "请提供订单信息");
			finish();
			return;
		}
		initViews();
		loadCoupons();
	}
}
