/*
 * Shows the user's reservations in a list that loads more pages as it scrolls. onResume clears the
 * adapter and reloads from page 1, so changes made on other screens, such as cancel, pay or
 * comment, show up on return. Each page is fetched by ReservationPageLoader on a worker thread.
 * ReservationHandler gets this activity, and the page, pageSize and hasMore fields describe the
 * paging. Cancelling a reservation runs CancelReservationThread behind its own loading dialog.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.frags.MainActivity;
import com.garrilin.czbbb.activity.orderform.MyOrderFormActivity;
import com.garrilin.czbbb.model.ReservationInfo;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.pulltorefreshlistview.LoadMoreListView;

import java.util.Date;

public class MyReservateActivity extends Activity {
	LoadMoreListView listView;

	ReservationAdapter adapter;

	Dialog loadingDialog;

	/**
	 * Paging starts at page 1, with 15 rows requested per page.
	 */
	int page = 1;

	int pageSize = 15;

	boolean hasMore = true;

	public final int requestCancel = 2334;

	public final int requestPay = 2342;

	public final int requestComment = 2352;

	public final int requestDetail = 2353;

	public final int requestLogin = 1001;

	public final int requestRefresh = 1002;

	Handler handler = new ReservationHandler(this);

	/**
	 * Today as a date number from CommonUtils.toDateNumber, taken once when the activity is
	 * created.
	 */
	Integer today = CommonUtils.toDateNumber(new Date());

	AlertDialog alertDialog;

	/**
	 * 控件初始化
	 */
	private void initViews() {
		loadingDialog = CommonUtils.createLoadingDialog(this, "正在加载~");

		listView = (LoadMoreListView) findViewById(R.id.reservation_list);
		adapter = new ReservationAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(new ReservationLoadMoreListener(this));
		listView.setOnScrollListener(new ReservationScrollListener(this));
	}

	/**
	 * 检查预约列表是否为空
	 */
	final void checkEmpty() {
		// Only switches to the empty layout. Nothing here switches back when rows arrive later.
		if (adapter.getCount() == 0) {
			RelativeLayout emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty);
			listView = (LoadMoreListView) findViewById(R.id.reservation_list);
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * 分页加载。
	 * 
	 * @param pageNo
	 *            页码
	 */
	public void loadPage(int pageNo) {
		// Any dialog still showing is dismissed first. Only page 1 shows it again, so loading more
		// rows while scrolling does not block the screen.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		if (pageNo == 1) {
			loadingDialog.show();
		}

		new Thread(new ReservationPageLoader(this, pageNo)).start();
	}

	/**
	 * 修改预约的状态
	 */
	public void handleReservation(ReservationInfo reservation) {
		// A new dialog with its own message replaces the field, so later loadPage calls dismiss
		// this one.
		loadingDialog = CommonUtils.createLoadingDialog(this, "正在处理，请稍候~");
		loadingDialog.show();

		new CancelReservationThread(this, reservation).start();
	}

	public void finish(View view) {
		finish();
	}

	/**
	 * 转到首页
	 * 
	 * @param view
	 */
	public void gotoMainPage(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		// The "index" extra tells MainActivity which tab to open, here the store list.
		intent.putExtra("index", "StoreList");
		startActivity(intent);
		finish();
	}

	public void gotoMyOrdr(View view) {
		startActivity(new Intent(this, MyOrderFormActivity.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_reservate);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is cleared first, so the page-1 results are not appended to the rows already
		// shown.
		adapter.clearReservations();
		loadPage(1);
	}
}
