/*
 * Shows the user's orders in two paged lists, unpaid and paid, switched by two tabs, and can start
 * turn-by-turn navigation to a store. Each onResume checks the order login, then fetches order
 * counts and reloads page 1 on background threads. refreshOrderLists splits each loaded page by
 * status into the two adapters and records whether more pages may follow. Load-more requests from
 * both lists go to NextPageListener. The loading dialog is rebuilt on each resume and reused by
 * loadOrders.
 */
package com.garrilin.czbbb.activity.orderform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.util.verify.BNKeyVerifyListener;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.PrefsStore;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.OrderCount;
import com.garrilin.czbbb.model.OrderInfo;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.pulltorefreshlistview.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFormActivity extends BaseActivity {
	Button unpaidTab;
	Button paidTab;
	ImageView emptyImage;
	TextView emptyText;
	LoadMoreListView unpaidList;
	LoadMoreListView paidList;
	private OrderListAdapter unpaidAdapter;
	private OrderListAdapter paidAdapter;
	List<OrderInfo> unpaidOrders;
	List<OrderInfo> paidOrders;
	/**
	 * Current page number; onResume resets it to 1.
	 */
	int page = 1;
	/**
	 * A page holding exactly this many orders is taken to mean more may follow.
	 */
	int pageSize = 30;
	boolean hasMore = true;
	/**
	 * Taken from the "orderloginflag" extra when a result with code 690 arrives; -1 until then.
	 */
	int loginFlag = -1;
	/**
	 * The page most recently fetched; refreshOrderLists reads it.
	 */
	List<OrderInfo> allOrders;
	/**
	 * Drives the tabs' empty views; null until set.
	 */
	OrderCount orderCount;
	Dialog loadingDialog;
	final int requestCodeLogin = 1001;
	public final int requestCodeDetail = 2334;
	public final int requestCodeRefund = 2342;
	public final int requestCodeReview = 211;
	public final int requestCodePay = 2000;
	Handler handler = new OrderFormHandler(this);
	public boolean engineReady = false;
	StoreInfo store;
	/**
	 * These two listeners are handed to initEngine in startNavigation.
	 */
	private BNaviEngineManager.NaviEngineInitListener naviInitListener = new NaviEngineStateListener(
			this);
	private BNKeyVerifyListener keyVerifyListener = new KeyVerifyListener(this);

	/**
	 * Starts the navigation engine with the API key from the app's manifest metadata, then
	 * launches guidance from the app's current latitude and longitude to the store. store must be
	 * set before this is called.
	 */
	final void startNavigation() {
		String apiKey = CommonUtils.getMetaValue(getApplicationContext(),
				"com.baidu.lbsapi.API_KEY");
		BaiduNaviManager.getInstance().initEngine(MyOrderFormActivity.this,
				getNavDirectory(), naviInitListener, apiKey, keyVerifyListener);

		BaiduNaviManager
				.getInstance()
				.launchNavigator(
						MyOrderFormActivity.this,
						ApplicationTool.getInstance().latitude,
						ApplicationTool.getInstance().longitude,
						"我的位置",
						store.getLat().doubleValue(),
						store.getLng().doubleValue(),
						store.getName(),
						2,
						true,
						1, new OrderListNavigationListener(this));
	}

	/**
	 * Returns the external storage root when it is mounted, otherwise null, and either value is
	 * passed to initEngine as is.
	 */
	private String getNavDirectory() {
		String navDirectory = null;
		if (Environment.getExternalStorageState().equalsIgnoreCase("mounted")) {
			navDirectory = Environment.getExternalStorageDirectory()
					.toString();
		}
		return navDirectory;
	}

	/**
	 * The two lists each get their own adapter, load-more listener and scroll listener.
	 */
	void initViews() {
		this.unpaidList = ((LoadMoreListView) findViewById(R.id.toPayList));
		this.paidList = ((LoadMoreListView) findViewById(R.id.paidList));
		this.unpaidAdapter = new OrderListAdapter(this, this);
		this.paidAdapter = new OrderListAdapter(this, this);
		this.unpaidList.setAdapter(this.unpaidAdapter);
		this.paidList.setAdapter(this.paidAdapter);
		this.unpaidTab = ((Button) findViewById(R.id.tab_topay));
		this.paidTab = ((Button) findViewById(R.id.tab_already));
		this.emptyImage = ((ImageView) findViewById(R.id.no_information_tp));
		this.emptyText = ((TextView) findViewById(R.id.no_information_tv));
		this.unpaidList.setOnLoadMoreListener(new NextPageListener(this));

		this.paidList.setOnLoadMoreListener(new NextPageListener(this));

		this.unpaidList
				.setOnScrollListener(new UnpaidListScrollListener(this));

		this.paidList
				.setOnScrollListener(new PaidListScrollListener(this));
	}

	/**
	 * Any showing dialog is dismissed first; page 1 shows it again, so onResume creates it
	 * before calling this.
	 */
	public void loadOrders(int pageNo) {
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
		if (pageNo == 1) {
			this.loadingDialog.show();
		}
		// Each call runs OrderListLoader for that page on a new thread.
		new Thread(new OrderListLoader(this, pageNo)).start();
	}

	/**
	 * An empty page leaves both lists untouched and ends the paging.
	 */
	public void refreshOrderLists() {
		if (allOrders.size() == 0) {
			this.hasMore = false;
			this.unpaidList.onLoadComplete();
			this.paidList.onLoadComplete();
			return;
		}
		// Only this page's orders are handed to the adapters; clearing them is left to onResume.
		this.unpaidOrders = new ArrayList<OrderInfo>();
		this.paidOrders = new ArrayList<OrderInfo>();
		// Example: a page of 30 orders keeps paging on, while a page of 12 ends it.
		if (this.allOrders.size() == this.pageSize) {
			this.hasMore = true;
		} else {
			this.hasMore = false;
		}

		if (this.allOrders != null) {
			for (int i = 0; i < this.allOrders.size(); i++) {
				OrderInfo orderInfo = this.allOrders.get(i);
				// Status 0 goes to the unpaid list; every other status goes to the paid list.
				if (orderInfo.getStatus().intValue() == 0)
					this.unpaidOrders.add(orderInfo);
				else {
					this.paidOrders.add(orderInfo);
				}
			}
		}
		this.unpaidAdapter.addOrders(this.unpaidOrders);
		this.paidAdapter.addOrders(this.paidOrders);
		this.unpaidAdapter.notifyDataSetChanged();
		this.paidAdapter.notifyDataSetChanged();
		// Both lists leave their load-more state, whether or not this page added orders to them.
		this.unpaidList.onLoadComplete();
		this.paidList.onLoadComplete();
	}

	public void loadOrderCount() {
		new Thread(new LoadOrderCountTask(this)).start();
	}

	public void finish(View view) {
		finish();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == requestCodeLogin) && (resultCode == Activity.RESULT_OK)){
			// onResume, which follows, loads the list again from page 1; loading here too would
			// show every order twice.
		} else if (resultCode == 690) {
			// For any other request code, a result of 690 takes the flag from the returned intent.
			loginFlag = data.getIntExtra("orderloginflag", -1);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.myorder_list_layout);
		initViews();
	}

	@Override
	protected void onResume() {
		// The page number and dialog are reset before the login check, so a later loadOrders(1)
		// has a dialog to show. Without an order login it starts login with a callback and loads
		// nothing here. With one, both adapters are cleared before page 1 loads, so earlier orders
		// are not listed twice.
		super.onResume();
		loadingDialog = CommonUtils.createLoadingDialog(MyOrderFormActivity.this,"正在加载~");
		page = 1;
		if (!new PrefsStore(getApplicationContext()).isOrderLogged()) {
			ApplicationTool.getInstance().ensureLogin(true,
					new OrderFormUiCallback(this));
			return;
		}
		loadOrderCount();
		unpaidAdapter.clear();
		paidAdapter.clear();
		loadOrders(1);
	}

	/**
	 * The tapped tab gets the selected look and stops being clickable, and the other tab becomes
	 * clickable again. A tab whose count is zero shows the empty image and text instead of either
	 * list.
	 */
	public void showList(View view) {
		if (view.getId() == R.id.tab_topay) {
			findViewById(R.id.tab_topay).setBackgroundResource(2130837529);
			this.unpaidTab.setTextColor(Color.WHITE);
			findViewById(R.id.tab_already).setBackgroundResource(2130837660);
			this.paidTab.setTextColor(-45055);
			this.unpaidTab.setClickable(false);
			this.paidTab.setClickable(true);

			// A null orderCount counts as no orders, so the empty view shows.
			if ((this.orderCount == null) || (this.orderCount.getNopayCount() == 0)) {
				this.emptyImage.setVisibility(View.VISIBLE);
				this.emptyText.setVisibility(View.VISIBLE);
				this.unpaidList.setVisibility(View.GONE);
				this.paidList.setVisibility(View.GONE);
			} else {
				// layout_tp is shown only together with the unpaid list.
				findViewById(R.id.layout_tp).setVisibility(View.VISIBLE);
				this.emptyImage.setVisibility(View.GONE);
				this.emptyText.setVisibility(View.GONE);
				this.unpaidList.setVisibility(View.VISIBLE);
				this.paidList.setVisibility(View.GONE);
			}
		} else if (view.getId() == R.id.tab_already) {
			findViewById(R.id.tab_already).setBackgroundResource(2130837529);
			this.unpaidTab.setTextColor(-45055);
			findViewById(R.id.tab_topay).setBackgroundResource(2130837660);
			this.paidTab.setTextColor(Color.WHITE);
			this.paidTab.setClickable(false);
			this.unpaidTab.setClickable(true);

			if ((this.orderCount == null) || (this.orderCount.getPayCount() == 0)) {
				this.emptyImage.setVisibility(View.VISIBLE);
				this.emptyText.setVisibility(View.VISIBLE);
				this.unpaidList.setVisibility(View.GONE);
				this.paidList.setVisibility(View.GONE);
			} else {
				findViewById(R.id.layout_tp).setVisibility(View.GONE);
				this.emptyImage.setVisibility(View.GONE);
				this.emptyText.setVisibility(View.GONE);
				this.unpaidList.setVisibility(View.GONE);
				this.paidList.setVisibility(View.VISIBLE);
			}
		}
	}

	public void toPay(View view) {
	}

}
