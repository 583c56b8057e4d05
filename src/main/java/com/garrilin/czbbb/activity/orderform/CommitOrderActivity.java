/*
 * Builds and submits an order for the service items and store passed in the starting intent.
 * onCreate reads both and wires the views, then initOrder turns each item into an order line,
 * shows the total and starts a background coupon lookup. Without a logged-in user it asks for
 * login instead, leaving orderInfo null. The reservation and coupon screens report back through
 * onActivityResult, and every price change goes through updateTotalPrice.
 */
package com.garrilin.czbbb.activity.orderform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.ImageLoader;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.CouponDetail;
import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.model.FitCoupons;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.OrderInfo;
import com.garrilin.czbbb.model.OrderItem;
import com.garrilin.czbbb.model.ReservationInfo;
import com.garrilin.czbbb.model.ServiceItem;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.czbbb.view.CarPlateView;
import com.garrilin.czbbb.view.LineListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommitOrderActivity extends BaseActivity
{
	CarPlateView carPlateView;
	Intent intent;
	Dialog loadingDialog;
	/**
	 * Items to buy, from the intent's "buylist" extra; each becomes one order line in initOrder
	 * and is removed from the cart by deleteInCart.
	 */
	ArrayList<ServiceItem> serviceItems;

	/**
	 * Null until initOrder runs with a logged-in user; commitOrder builds it on demand if it is
	 * still null.
	 */
	OrderInfo orderInfo;
	EditText remarkInput;
	Button primaryButton;
	Button secondaryButton;
	StoreInfo store;
	TextView storeNameView;
	TextView pickupTimeView;
	TextView couponView;

	LineListView itemList;

	CommitOrderItemAdapter itemAdapter;
	Dialog submitDialog;
	/**
	 * Rebuilt from zero on every updateTotalPrice call, never adjusted in place.
	 */
	double totalPrice = 0.0D;
	/**
	 * Request codes for screens started from here; onActivityResult acts only on the reservation
	 * and coupon codes, and only with RESULT_OK.
	 */
	final int requestCodeLogin = 1001;
	final int requestCodeReservation = 1002;
	final int requestCodeCoupon = 1003;

	public final int resultCodeLogin = 1001;
	public final int resultCodeReservation = 1002;
	final int resultCodeCoupon = 1100;
	/**
	 * Created on the main thread, so messages posted to it are handled on that thread.
	 */
	Handler handler = new CommitOrderHandler(this);
	ImageLoader imageLoader = null;

	HttpResult result;
	/**
	 * The service item's id is used both as the line id and as its service item id, and the buy
	 * count becomes the quantity.
	 */
	private OrderItem convertToOrderItem(ServiceItem serviceItem)
	{
		OrderItem orderItem = new OrderItem();
		orderItem.setId(serviceItem.getId());
		orderItem.setName(serviceItem.getName());
		orderItem.setNewPrice(serviceItem.getNewPrice());
		orderItem.setPrice(serviceItem.getPrice());
		orderItem.setServiceItemId(serviceItem.getId());
		orderItem.setTypeId(serviceItem.getTypeId());
		orderItem.setStoreName(serviceItem.getStoreName());
		orderItem.setStoreId(serviceItem.getStoreId());
		orderItem.setQuantity(serviceItem.getBuyNum());
		orderItem.setWorkWaterType(serviceItem.getWorkWaterType());
		orderItem.setServiceWorkDurationMins(serviceItem.getServiceWorkDurationMins());
		orderItem.setDescription4period(serviceItem.getDescription4period());
		orderItem.setPicUrl(serviceItem.getPicUrl());
		return orderItem;
	}

	/**
	 * Needs store already read, since the title shows its name, and must run before initOrder,
	 * which fills itemAdapter. Both order buttons get the same kind of click listener.
	 */
	private void initViews()
	{
		storeNameView = (TextView) findViewById(R.id.order_title_text);
		storeNameView.setText("商家：" + store.getName());
		storeNameView.setOnClickListener(new StoreClickListener(this));
		remarkInput = (EditText) findViewById(R.id.order_bottom_fuzhu);
		couponView = (TextView) findViewById(R.id.input_coupon);
		couponView.setOnClickListener(new SelectCouponListener(this));
		itemList = (LineListView) findViewById(2131230979);
		itemAdapter = new CommitOrderItemAdapter(this);
		itemList.setAdapter(itemAdapter);
		primaryButton = (Button) findViewById(R.id.bottomradio2);
		secondaryButton = (Button)findViewById(R.id.bottomradio1);
		secondaryButton.setOnClickListener(new CommitOrderClickListener(this));
		primaryButton.setOnClickListener(new CommitOrderClickListener(this));
		pickupTimeView = (TextView)findViewById(R.id.order_bottom_yuyueltime);
		pickupTimeView.setOnClickListener(new StoreReservateListener(this));
		this.carPlateView = ((CarPlateView)findViewById(R.id.carpalte));
	}
	/**
	 * Replaces any chosen coupons with this single detail, so only one coupon applies at a time,
	 * then recomputes the total.
	 */
	void applyCouponDetail(CouponDetail couponDetail) {
		List<CouponDetail> couponDetails = new ArrayList<CouponDetail>();
		couponDetails.add(couponDetail);
		this.orderInfo.setCouponDetails(couponDetails);
		this.couponView
				.setText(couponDetails.get(0).getName());
		updateTotalPrice();
	}

	/**
	 * Used for a coupon info that has no detail yet: CouponDetailTask runs on a new thread to
	 * match it, and its result arrives after this call returns.
	 */
	private void matchCouponInfo(CouponInfo couponInfo) {
		this.loadingDialog = CommonUtils.createLoadingDialog(
				CommitOrderActivity.this, "正在匹配优惠券...");
		this.loadingDialog.show();

		new Thread(new CouponDetailTask(this, couponInfo)).start();
	}

	// Collects the fitting coupons and applies the one with the largest cut-down amount.
	void selectBestCoupon(HttpResult result) {
		// A missing result, a ret code other than 1 or missing data returns without touching the
		// coupon view.
		if ((result == null) || (result.getRet() != 1) || result.getData() == null) {
			return;
		}

		// Re-serialising the data to JSON and parsing it with the list type turns the generic
		// parsed data into typed FitCoupons objects.
		List<FitCoupons> fitCouponsList = JSON.parseObject(JSON.toJSONString(result.getData()),
				new FitCouponListType(this).getType());
		// Raw list mixing CouponDetail and CouponInfo objects; later steps test each element's
		// type.
		List couponsToSelectFrom = new ArrayList();
		for (FitCoupons fitCoupons : fitCouponsList) {
			if ((fitCoupons.getCouponDetails() != null)
					&& (fitCoupons.getCouponDetails().size() > 0)
					) {
				couponsToSelectFrom.addAll(fitCoupons.getCouponDetails());
			}
			// Coupon infos already covered by a collected coupon detail are skipped.
			List<CouponInfo> previouscoupons = new ArrayList();
			if (fitCoupons.getCouponInfos() != null) {
				for (CouponInfo couponInfo : fitCoupons.getCouponInfos()) {
					boolean isFit = false;

					for (Object obj : couponsToSelectFrom) {
						if (!(obj instanceof CouponDetail))
							continue;

						CouponDetail cd = (CouponDetail) obj;
						// The search covers every detail collected so far, from this entry and
						// from earlier FitCoupons entries.
						if (couponInfo.getId().equals(cd.getCouponInfoId())) {
							isFit = true;
							break;
						}

					}
					if (isFit)
						continue;

					previouscoupons.add(couponInfo);
				}
			}
			// Uncovered infos follow this entry's details in the list.
			couponsToSelectFrom.addAll(previouscoupons);
		}

		if (couponsToSelectFrom.isEmpty()) {
			this.couponView.setText("暂无可使用的优惠券");
			return;
		}

		// The comparison is strict, so ties keep the earlier coupon and a coupon cutting 0 or less
		// is never picked. Example: cuts of 5, 10 and 10 pick index 1.
		int maxCutDownIndex = -1;
		double maxCutDownMoney = 0.0D;
		for (int couponIndex = 0; couponIndex < couponsToSelectFrom
				.size(); couponIndex++) {
			Object coupon = couponsToSelectFrom.get(couponIndex);
			CouponInfo couponInfo;
			if (coupon instanceof CouponDetail) {
				CouponDetail couponDetail = (CouponDetail) coupon;
				if (maxCutDownMoney < couponDetail.getCutDownMoney()) {
					maxCutDownMoney = couponDetail.getCutDownMoney();
					maxCutDownIndex = couponIndex;
				}
			}
			if (coupon instanceof CouponInfo) {
				couponInfo = (CouponInfo) coupon;
				if (maxCutDownMoney < couponInfo.getCutDownMoney()) {
					maxCutDownMoney = couponInfo.getCutDownMoney();
					maxCutDownIndex = couponIndex;
				}
			}
		}
		// No coupon cuts anything off: there is none worth using.
		if (maxCutDownIndex < 0) {
			this.couponView.setText("暂无可使用的优惠券");
			return;
		}

		// A detail applies at once; an info must first be matched to a detail on a background
		// thread.
		Object selectedCoupon = couponsToSelectFrom.get(maxCutDownIndex);
		if ((selectedCoupon instanceof CouponDetail)) {
			applyCouponDetail((CouponDetail) selectedCoupon);
		} else
			matchCouponInfo((CouponInfo) selectedCoupon);
	}

	/**
	 * Without a user it hands a UiThreadCallback to ensureLogin and builds nothing. Otherwise it
	 * makes a fresh OrderInfo, so any coupons or reservations set on an earlier one are dropped.
	 */
	final void initOrder() {
		if (ApplicationTool.getInstance().user == null) {
			ApplicationTool.getInstance().ensureLogin(false,
					new UiThreadCallback(this));
			return;
		}

		this.orderInfo = new OrderInfo();
		this.orderInfo.setStoreId(this.store.getId());
		this.orderInfo.setStoreName(this.store.getName());
		orderInfo.setUserId(ApplicationTool.getInstance().user.getId());
		orderInfo.setUserName(ApplicationTool.getInstance().user.getUserName());
		List<OrderItem> orderItems = new ArrayList<OrderItem>();

		for (ServiceItem serviceItem : serviceItems) {
			orderItems.add(convertToOrderItem(serviceItem));
		}

		this.orderInfo.setItems(orderItems);
		this.itemAdapter.setItems(orderItems);
		this.itemAdapter.notifyDataSetChanged();

		updateTotalPrice();
		this.carPlateView
				.setValue(ApplicationTool.getInstance().user.getMyCarPlateNo());
		// Coupons load only after the lines exist, since applying a coupon recomputes the total
		// from those lines.
		loadCoupons();
	}

	/**
	 * Sums new price times quantity for each line, then subtracts each chosen coupon's cut.
	 * Example: lines at 30 × 2 and 15 × 1 with one coupon cutting 10 give 60 + 15 − 10 = 65.
	 */
	final void updateTotalPrice() {
		totalPrice = 0.0D;
		for (OrderItem orderItem : orderInfo.getItems()) {
			totalPrice += orderItem.getNewPrice() * orderItem.getQuantity().intValue();
		}
		List<CouponDetail> cdetails = orderInfo.getCouponDetails();
		if ((cdetails != null) && (cdetails.size() > 0)) {
			for (CouponDetail couponDetail : cdetails) {
				totalPrice -= couponDetail.getCutDownMoney();
			}
		}
		TextView textView = (TextView) findViewById(R.id.order_bottom_price);
		textView.setText( CommonUtils.priceFormat.format(totalPrice));
	}

	/**
	 * Dismisses any earlier dialog first so only one loading dialog shows, then runs
	 * OrderCheckTask on a new thread.
	 */
	final void loadCoupons() {
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
		this.loadingDialog = CommonUtils.createLoadingDialog(
				CommitOrderActivity.this, "正在获取优惠券...");
		this.loadingDialog.show();

		new Thread(new OrderCheckTask(this)).start();
	}

	/**
	 * The checks run in order: a plate of exactly 7 characters, then a built order, then a
	 * non-zero total quantity. The first failing check shows a toast or starts building the order,
	 * and nothing is submitted.
	 */
	public void commitOrder(View view) {
		String carNo = carPlateView.getValue();

		if (carNo.length() != 7) {
			CommonUtils.showToast((Context) CommitOrderActivity.this,
					"请输入正确的车牌");
			return;
		}
		// Tapped before the login that builds the order ended: log in and build it first.
		if (this.orderInfo == null) {
			initOrder();
			return;
		}
		// Plate and remark are copied in at the tap, so the values on screen at that moment are
		// the ones stored.
		this.orderInfo.setCarPlateNo(carNo);
		this.orderInfo.setRegUserWords(remarkInput.getText().toString());
		if ((this.orderInfo.getReservationInfos() != null)
				&& (this.orderInfo.getReservationInfos().size() > 0)) {
			// Every reservation also carries the plate; it is set here, not when the reservation
			// was chosen.
			for (ReservationInfo reservationInfo : this.orderInfo
					.getReservationInfos()) {
				reservationInfo.setCarPlateNo(carNo);
			}
		}

		int quantity = 0;

		for (OrderItem orderItem : this.orderInfo.getItems()) {
			quantity += orderItem.getQuantity();
		}
		if (quantity == 0) {
			CommonUtils.showToast(getApplicationContext(), "购买数量不能为0");
			return;
		}
		// The dialog is made once and reused, and touching outside it does not close it while the
		// submit thread runs.
		if (submitDialog == null) {
			submitDialog = CommonUtils.createLoadingDialog(
					CommitOrderActivity.this, "正在提交。。。");
			submitDialog.setCanceledOnTouchOutside(false);
		}
		submitDialog.show();
		new Thread(new SubmitOrderTask(this)).start();
	}

	/**
	 * Removes each purchased item from the cart by its id through the message manager.
	 */
	public void deleteInCart() {
		for (int i = 0; i < this.serviceItems.size(); i++)
			ApplicationTool
					.getInstance()
					.getMessageManager()
					.removeFromCart(this.serviceItems
							.get(i).getId());
	}

	public void finish(View view) {
		finish();
	}

	/**
	 * A reservation result's "riList" replaces the order's reservations. The first reservation's
	 * date, parsed from its number form and reformatted, plus a space and its first slot's begin
	 * time, fill the pickup field.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == requestCodeReservation) && (resultCode == Activity.RESULT_OK)) {
			List<ReservationInfo> reservationList = (List<ReservationInfo>) data
					.getSerializableExtra("riList");
			this.orderInfo.setReservationInfos(reservationList);
			ReservationInfo firstReservationInfo = reservationList
					.get(0);
			try {
				Date dateCNY = CommonUtils.dateNumberFormat.parse(firstReservationInfo
						.getTheDate() + "");
				String timeRange = CommonUtils.dateFormat.format(dateCNY)
						+ " "
						+ firstReservationInfo
								.getItems().get(0).getBeginTime();
				this.pickupTimeView.setText(timeRange);
			} catch (ParseException e) {
				// A date that fails to parse leaves the pickup text unchanged, but the
				// reservations are still stored.
				e.printStackTrace();
			}
		}

		if ((requestCodeCoupon == requestCode) && (resultCode == Activity.RESULT_OK)) {
			List<CouponDetail> couponDetails = (List<CouponDetail>) data
					.getSerializableExtra("couponDetails");
			// An empty or missing coupon list keeps the coupons already chosen.
			if ((couponDetails != null) && (couponDetails.size() > 0)) {
				this.orderInfo.setCouponDetails(couponDetails);
				this.couponView
						.setText(couponDetails.get(0).getName());
				updateTotalPrice();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The store must be read before initViews, and initViews must run before initOrder.
	 */
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.commitorder_layout);

		this.intent = getIntent();
		this.serviceItems = ((ArrayList<ServiceItem>) this.intent
				.getSerializableExtra("buylist"));
		this.store = ((StoreInfo) getIntent().getSerializableExtra(
				"storeInfo"));
		initViews();
		initOrder();
	}

	protected void onResume()
	{
		super.onResume();
	}

	protected void onStart()
	{
		super.onStart();
	}
}
