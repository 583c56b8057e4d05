/*
 * Detail screen for one service, received as a ServiceItem under "service", with a detail view and
 * a comment list selected by two tabs. onCreate finds the views, then loadData shows the detail
 * tab, opens a loading dialog and starts ServiceDetailLoader on a new thread. bindServiceDetail
 * fills the detail views and starts image loading from serviceItem. Comments load on their own
 * thread the first time the comment tab is shown with an empty list. commit hands this single item
 * to the order screen.
 */
package com.garrilin.czbbb.activity.store;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseFragmentActivity;
import com.garrilin.czbbb.activity.list.BitmapImageCache;
import com.garrilin.czbbb.activity.orderform.CommitOrderActivity;
import com.garrilin.czbbb.model.ApprasalInfo;
import com.garrilin.czbbb.model.ServiceItem;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.pulltorefreshlistview.LoadMoreListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务项详情页面
 * 
 */
public class ServiceItemActivity extends BaseFragmentActivity {
	ServiceItem serviceItem;
	Intent intent;
	List<ServiceItem> cartItems;
	ScrollView detailScroll;
	LoadMoreListView commentList;
	ApprasalAdapter commentAdapter;
	RadioGroup tabGroup;
	RadioButton detailTab, commentTab;
	/**
	 * Set from the "isFromDetail" extra, default 0. A value of 1 makes onCreate check the comment
	 * tab once loading has started.
	 */
	int fromDetail;
	Dialog loadingDialog;
	/**
	 * Starts empty, so the first time the comment tab is shown it triggers loadComments.
	 */
	List<ApprasalInfo> appraisals = new ArrayList<ApprasalInfo>();
	FragmentManager fragmentManager = getSupportFragmentManager();
	/**
	 * Paging state, starting at page 1 with 20 entries per page and hasMore true.
	 */
	boolean hasMore = true;
	int page = 1;
	int pageSize = 20;

	/**
	 * These final constants have no initializer, so the constructor must assign each one exactly
	 * once.
	 */
	public final int requestCode4324;
	public final int requestCode3111;
	public final int requestCode311;
	public final int requestCode4511;
	public final int requestCode411;
	public final int requestCode423;
	public final int requestCode322;
	final int requestCode1001;
	final int requestCode1005;
	final int requestCode1006;

	Handler handler;
	RequestQueue mqueue;

	public ServiceItemActivity() {
		this.requestCode4324 = 4324;
		this.requestCode3111 = 3111;
		this.requestCode311 = 311;
		this.requestCode4511 = 4511;
		this.requestCode411 = 411;
		this.requestCode423 = 423;
		this.requestCode322 = 322;
		this.requestCode1001 = 1001;
		this.requestCode1005 = 1005;
		this.requestCode1006 = 1006;
		// Created once per activity instance, before onCreate runs and before any loader thread
		// starts.
		handler = new ServiceItemHandler(this);
	}

	/**
	 * Only the two tab ids do anything. Each branch shows one view, hides the other and swaps the
	 * highlighted and plain tab styles. Comments load only while the list is null or empty, so
	 * switching back to the tab does not reload them.
	 */
	final void selectTab(int id) {
		if (id == R.id.detail_service_tab) {
			detailScroll.setVisibility(View.VISIBLE);
			commentList.setVisibility(View.GONE);
			detailTab.setBackgroundResource(R.drawable.bg_orange_tab);
			detailTab.setTextColor(Color.WHITE);
			commentTab.setBackgroundColor(Color.TRANSPARENT);
			commentTab.setTextColor(getResources().getColor(R.color.textcolor));
		}
		if (id == R.id.detail_store_tab) {
			detailScroll.setVisibility(View.GONE);
			commentList.setVisibility(View.VISIBLE);
			if (appraisals == null || appraisals.size() == 0) {
				loadComments();
			}
			commentTab.setBackgroundResource(R.drawable.bg_green_tab);
			commentTab.setTextColor(Color.WHITE);
			detailTab.setBackgroundColor(Color.TRANSPARENT);
			detailTab
					.setTextColor(getResources().getColor(R.color.textcolor));
		}
	}

	private void loadData() {
		// Selecting the detail tab first keeps the comment list hidden while the detail loads. The
		// dialog is shown before the thread starts so it already exists when loading begins.
		selectTab(R.id.detail_service_tab);

		loadingDialog = CommonUtils
				.createLoadingDialog(this, "正在拼命加载数据~");
		loadingDialog.show();
		new Thread(new ServiceDetailLoader(this)).start();

	}

	final void loadComments() {
		new Thread(new ServiceItemsLoader(this)).start();
	};

	final void bindServiceDetail() {
		TextView text = (TextView) findViewById(R.id.detail_service_title);
		text.setText(serviceItem.getName());

		// A null or zero price leaves this view's layout text unchanged. For example, 0.00 skips
		// this branch and 88 shows "￥88".
		if (serviceItem.getPrice() != null
				&& serviceItem.getPrice().doubleValue() != 0) {
			text = (TextView) findViewById(R.id.detail_service_price_tob);
			text.setText("￥" + serviceItem.getPrice().toString());
		}

		// The strike-through is applied whether or not a price was set, marking it as the old
		// price beside getNewPrice.
		text = (TextView) findViewById(R.id.detail_service_price_tob);
		text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		text = (TextView) findViewById(R.id.detail_service_duration);
		text.setText(serviceItem.getServiceWorkDurationMins() + "分钟");

		text = (TextView) findViewById(R.id.detail_service_price_purse);
		text.setText("￥" + serviceItem.getNewPrice());

		text = (TextView) findViewById(R.id.detail_service_code);
		text.setText(serviceItem.getTypeName() + "\n"
				+ serviceItem.getDescription());

		text = (TextView) findViewById(R.id.detail_service_suittocars);
		text.setText(serviceItem.getDescription4car());

		String texts = "";
		// Any exception from getDescription4period is swallowed, and the text stays as it was
		// before the call.
		try {
			texts = texts + serviceItem.getDescription4period();
		} catch (Exception e) {
		}
		text = (TextView) findViewById(R.id.service_detail_info);
		text.setText(texts);

		NetworkImageView logo = (NetworkImageView) findViewById(R.id.detail_service_img);
		// Its worker threads run until onDestroy stops them.
		mqueue = Volley.newRequestQueue(this);
		// The shared cache is given this context before the ImageLoader below uses it.
		BitmapImageCache.getInstance().init(this);
		ImageLoader imageLoader = new ImageLoader(mqueue,
				BitmapImageCache.getInstance());
		// The launcher icon serves as the placeholder, the error image and the background.
		logo.setDefaultImageResId(R.drawable.ic_launcher);
		logo.setErrorImageResId(R.drawable.ic_launcher);
		logo.setBackgroundResource(R.drawable.ic_launcher);
		// The image address is a fixed base path with getPicUrl appended.
		logo.setImageUrl(
				"http://www.carservice.example/mnt/pics/" + serviceItem.getPicUrl(),
				imageLoader);

		// The tab label carries the review count, e.g. 12 gives "历史评价(12)".
		commentTab.setText("历史评价(" + serviceItem.getApprasalNum() + ")");
	}

	void initViews() {
		detailScroll = (ScrollView) findViewById(R.id.service_detail_view);

		tabGroup = (RadioGroup) findViewById(R.id.service_detail_btn_group);
		detailTab = (RadioButton) findViewById(R.id.detail_service_tab);
		commentTab = (RadioButton) findViewById(R.id.detail_store_tab);
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

		commentList = (LoadMoreListView) findViewById(R.id.service_item_comments);
		commentAdapter = new ApprasalAdapter(this);
		commentList.setAdapter(commentAdapter);
		commentList.setOnLoadMoreListener(new CommentLoadMoreListener(this));

	}

	/**
	 * The order screen receives a one-item list under "buylist" and the item's store under
	 * "storeInfo". The cast holds because ArrayList is Serializable.
	 */
	public void commit(View view) {
		// A fresh list on each call, so repeated taps never add the item twice.
		cartItems = new ArrayList<ServiceItem>();
		cartItems.add(serviceItem);
		StoreInfo store = new StoreInfo();
		// The order screen gets a StoreInfo built only from the item's store id and name.
		store.setId(serviceItem.getStoreId());
		store.setName(serviceItem.getStoreName());

		Intent intent = new Intent(this, CommitOrderActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("buylist", (Serializable) cartItems);
		b.putSerializable("storeInfo", store);
		intent.putExtras(b);
		startActivity(intent);
	}

	/**
	 * Layout click handler that closes the screen.
	 */
	public void finish(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_item_detail);

		intent = getIntent();

		serviceItem = (ServiceItem) intent.getSerializableExtra("service");

		fromDetail = intent.getIntExtra("isFromDetail", 0);

		// initViews must run before loadData, because selectTab uses the views it finds. The
		// comment tab is checked after loading starts.
		initViews();
		loadData();
		if (fromDetail == 1) {
			commentTab.setChecked(true);
		}

	}

	@Override
	protected void onDestroy() {
		// mqueue is null if bindServiceDetail has not run. Stopping it ends its worker threads.
		if (mqueue != null) {
			mqueue.stop();
		}
		super.onDestroy();
	}
}
