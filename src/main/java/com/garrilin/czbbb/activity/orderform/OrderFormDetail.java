/*
 * Shows one order passed in the starting intent and lets the user reserve, navigate, comment or go
 * back from it. onCreate reads the order, then initViews fills the fields that come straight from
 * it, shows a loading dialog and attaches a helper listener class to each clickable view.
 * refreshOrder starts an OrderDetailLoader for this activity on create and on every resume.
 * bindOrder redraws the parts that can change: the reserve button, store contact, item list and
 * coupon block. startNavigation starts the Baidu navigation engine and routes from the app's
 * stored position to the store's coordinates.
 */
package com.garrilin.czbbb.activity.orderform;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.util.verify.BNKeyVerifyListener;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.OrderInfo;
import com.garrilin.czbbb.model.OrderItem;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.czbbb.view.LineListView;

import java.text.DecimalFormat;

public class OrderFormDetail extends BaseActivity {
	private TextView orderSnText;
	private TextView orderDateText;
	private TextView priceText;
	private TextView storeNameText;
	private TextView addressText;
	private TextView phoneText;
	private TextView passwordText;
	private TextView naviText;
	
	private TextView couponNameText;
	private TextView expiryText;
	private TextView couponLabelText;
	private TextView couponAmountLabel;
	private TextView thresholdText;
	private TextView cutDownText;

	private LineListView itemListView;
	/**
	 * Created with the activity, attached to the item list in initViews and given the order's
	 * items in bindOrder.
	 */
	OrderDetailItemAdapter itemAdapter = new OrderDetailItemAdapter(OrderFormDetail.this);
	RelativeLayout couponLayout;
	
	OrderInfo order;
	Button reserveButton;
	private Button contactButton;
	private Button backToListButton;
	private Button commentButton;
	LinearLayout operationLayout;
	private final int requestCodeFirst = 1001;
	private final int requestCodeSecond = 1002;
	/**
	 * Only the exact string "1" shows the completion buttons; null or any other value hides them.
	 */
	String completedFlag;


	/**
	 * Built with this activity so its messages can reach the order and the views.
	 */
	Handler handler = new OrderDetailHandler(this);

	/**
	 * Each call starts a new loader thread. Android runs onResume right after onCreate, so opening
	 * the screen starts two loads.
	 */
	private void refreshOrder() {
		new OrderDetailLoader(this).start();

	}

	Dialog progressDialog;

	/**
	 * Status 2 always hides the reserve button. For any other status the button shows if at least
	 * one item has no reserved service date; for example, dates [set, null] show it and [set, set]
	 * hide it.
	 */
	final void bindOrder() {
		if (order.getStatus().intValue() != 2) {
			boolean hasNotReserved = false;
			for (OrderItem item : order.getItems()) {
				if (item.getReservedServiceDate() == null) {
					hasNotReserved = true;
					break;
				}
			}

			if (hasNotReserved) {
				reserveButton.setVisibility(View.VISIBLE);
			} else {
				reserveButton.setVisibility(View.GONE);
			}
		} else {
			reserveButton.setVisibility(View.GONE);
		}

		addressText.setText(order.getStoreInfo().getAddress());
		phoneText.setText(order.getStoreInfo().getPhone());
		if (order == null)
			itemAdapter.setOrderItems(null);
		else
			itemAdapter.setOrderItems(order.getItems());
		itemAdapter.notifyDataSetChanged();
		// With no coupon id, the coupon block and both labels are hidden. Otherwise only the first
		// coupon detail entry is shown: its name, expiry, threshold and cut-down amount.
		if (order.getCouponId() == null) {
			couponLayout.setVisibility(View.GONE);
			couponAmountLabel.setVisibility(View.GONE);
			couponLabelText.setVisibility(View.GONE);
		} else {
			couponLayout.setVisibility(View.VISIBLE);
			couponAmountLabel.setVisibility(View.VISIBLE);
			couponLabelText.setVisibility(View.VISIBLE);
			couponNameText.setText(order.getCouponDetails().get(0).getName());
			expiryText
					.setText(CommonUtils.dateFormat.format(order
							.getCouponDetails().get(0).getExpiryDate()));
			cutDownText.setText("减￥"
					+ order.getCouponDetails().get(0).getCutDownMoney());
			thresholdText.setText("满￥"
					+ order.getCouponDetails().get(0).getThresholdMoney());
		}

	}

	/**
	 * Must run after order is set, because it reads the order directly. It shows the loading
	 * dialog but does not dismiss it.
	 */
	private void initViews() {
		progressDialog = CommonUtils.createLoadingDialog(OrderFormDetail.this,
				"请稍候~");
		progressDialog.show();
		orderSnText = (TextView) findViewById(R.id.order_sn);
		orderSnText.setText(order.getOrderSn());
		orderDateText = (TextView) findViewById(R.id.order_date);
		orderDateText.setText(CommonUtils.dateTimeFormat.format(order
				.getOrderDate()));
		priceText = (TextView) findViewById(R.id.order_price);
		// Always two decimals: 12.5 shows as "￥12.50".
		DecimalFormat df = new DecimalFormat("0.00");
		priceText.setText("￥" + df.format(order.getNewPrice()));
		storeNameText = (TextView) findViewById(R.id.store_name);
		storeNameText.setText(order.getStoreName());
		addressText = (TextView) findViewById(R.id.store_address);
		phoneText = (TextView) findViewById(R.id.store_telephone);
		itemListView = (LineListView) findViewById(R.id.order_items);
		passwordText = (TextView) findViewById(R.id.order_password);

		// The shown password is the order password minus its first k characters, where k is the
		// store id's length. For store id "S12" and password "S12884", "884" is shown. The
		// password must be at least k long, or substring throws.
		int k = order.getStoreId().length();
		String password = order.getOrderPassword().substring(k);
		passwordText.setText(password);
		reserveButton = (Button) findViewById(R.id.reserve);
		contactButton = (Button) findViewById(R.id.contact);
		couponAmountLabel = (TextView) findViewById(R.id.coupon_amount_label);
		couponLabelText = (TextView) findViewById(R.id.coupon_label);
		cutDownText = (TextView) findViewById(R.id.cut_down_amount);
		thresholdText = (TextView) findViewById(R.id.threshold);
		expiryText = (TextView) findViewById(R.id.expiry_date);
		couponNameText = (TextView) findViewById(R.id.coupon_name);
		couponLayout = (RelativeLayout) findViewById(R.id.coupon_layout);
		naviText = (TextView) findViewById(R.id.store_navi);
		commentButton = (Button) findViewById(R.id.comment_button);
		backToListButton = (Button) findViewById(R.id.back_to_list);
		operationLayout = (LinearLayout) findViewById(R.id.operation_layout);
		itemListView.setAdapter(itemAdapter);
		// The trimmed password, not the full order password, goes to the store_navi listener.
		naviText.setOnClickListener(new DetailQrCodeClickListener(this, password));
		reserveButton.setOnClickListener(new ReservateClickListener(OrderFormDetail.this));
		contactButton.setOnClickListener(new NavigateClickListener(
				OrderFormDetail.this));
		commentButton
				.setOnClickListener(new DetailFinishClickListener(this));
		backToListButton.setOnClickListener(new DetailBackToOrdersClickListener(
				OrderFormDetail.this));
	}

	/**
	 * Reads the API key from the manifest meta-data, starts the engine with the sd-card path and
	 * both listeners, then launches from ApplicationTool's latitude/longitude to the store's
	 * lat/lng.
	 */
	final void startNavigation() {
		String APIKEY = CommonUtils.getMetaValue(this.getApplicationContext(),
				"com.baidu.lbsapi.API_KEY");
		StoreInfo store = order.getStoreInfo();

		BaiduNaviManager.getInstance().initEngine(this, getSdcardPath(),
				mNaviEngineInitListener, APIKEY, mKeyVerifyListener);

		BaiduNaviManager.getInstance().launchNavigator(this,
				ApplicationTool.getInstance().latitude,
				ApplicationTool.getInstance().longitude, "我的位置",
				store.getLat().doubleValue(), store.getLng().doubleValue(), store.getName(),
				2, true, 1,
				new NavigationStartListener(this));

	}

	private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new NaviEngineInitListener(
			OrderFormDetail.this);
	private BNKeyVerifyListener mKeyVerifyListener = new NaviKeyVerifyListener(
			OrderFormDetail.this);

	/**
	 * Public and not written in this class.
	 */
	public boolean engineReady = false;

	/**
	 * Returns null when external storage is not mounted.
	 */
	private String getSdcardPath() {
		String sdcardPath = null;
		boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdcardPath = Environment.getExternalStorageDirectory().toString();
		}
		return sdcardPath;
	}

	
	/**
	 * Takes a View so it can serve as a click handler; it just closes the activity.
	 */
	public void finish(View v) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail2);
		Intent intent = super.getIntent();
		// The "orderform" extra must be present, since initViews dereferences the order at once.
		order = (OrderInfo) intent.getSerializableExtra("orderform");
		this.completedFlag = intent.getStringExtra("isCompleted");

		initViews();
		refreshOrder();
		if("1".equals(this.completedFlag)){
			operationLayout.setVisibility(View.VISIBLE);
			this.commentButton.setVisibility(View.VISIBLE);
			this.backToListButton.setVisibility(View.VISIBLE);
		}else{
			operationLayout.setVisibility(View.GONE);
			this.commentButton.setVisibility(View.GONE);
			this.backToListButton.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshOrder();
	}

}
