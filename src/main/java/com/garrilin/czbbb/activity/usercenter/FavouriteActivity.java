/*
 * Lists favourite stores page by page in a pull-to-refresh list, in one of two modes set by the
 * "number" extra. With "1" it shows a followed-stores title and a plain empty text. Any other
 * value shows the car plate header and an empty layout that leads to the store list. Loading,
 * removing and unbinding each create a loading dialog and run on a new thread. refreshList appends
 * the page held in favourites to the adapter.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.frags.MainActivity;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.MyFavorite;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.czbbb.view.CarPlateView;
import com.garrilin.czbbb.view.TitleBarView;
import com.garrilin.pulltorefreshlistview.PullRefreshAndLoadMoreListView;

import java.util.List;

public class FavouriteActivity extends Activity {
	PullRefreshAndLoadMoreListView listView;
	List<MyFavorite> favourites;
	TextView emptyText;
	AlertDialog alertDialog;
	RelativeLayout emptyLayout;
	Dialog dialog;
	boolean hasMore;
	/**
	 * Pages start at 1. A page of exactly pageSize items marks that more may follow.
	 */
	int page = 1;
	int pageSize = 20;
	/**
	 * Set from the "loginflag" extra of a result with code 69, and stays -1 otherwise.
	 */
	int loginFlag = -1;
	String number;

	FavouriteAdapter adapter;
	Handler handler = new FavouriteHandler(this);
	Handler loadHandler = new ReserveHandler(this);
	private TitleBarView titleBar;
	Intent intent;
	StoreInfo store;

	private void initViews() {
		emptyText = (TextView) findViewById(R.id.favourite_empty);
		emptyLayout = (RelativeLayout) findViewById(R.id.favorite_empty_layout);
		emptyLayout.setOnClickListener(new HideViewClickListener(this));
		titleBar = (TitleBarView) findViewById(R.id.favourite_title);
		headerLayout = (LinearLayout) findViewById(R.id.plate_layout);
		plateView = (CarPlateView) findViewById(R.id.car_plate);
	}

	public void refreshList() {

		// Empty-state views change only for the first page, so an empty later page leaves them as
		// they were.
		if (page == 1) {
			if (favourites == null || favourites.size() == 0) {
				if ("1".equals(number)) {
					emptyText.setVisibility(View.VISIBLE);
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
				}
			} else {
				if ("1".equals(number)) {
					emptyText.setVisibility(View.GONE);
				} else {
					emptyLayout.setVisibility(View.GONE);
				}
			}
		}
		// For example, 20 items set hasMore to true, while 19 or none set it to false. A last page
		// that is exactly full still reports more.
		if (favourites != null && favourites.size() == pageSize) {
			hasMore = true;
		} else {
			hasMore = false;
		}
		adapter.addFavorites(favourites);
		adapter.notifyDataSetChanged();
		listView.updateHeader();
	}

	void loadFavourites(int page) {
		// Each call creates a new dialog and replaces the one held in the field.
		dialog = CommonUtils.createLoadingDialog(this, "请稍候。。");
		dialog.show();

		Runnable r = new FavouriteLoader(this, page);
		new Thread(r).start();
	}

	protected void onResult(HttpResult result) {
		// Result handling goes to HttpResult.procResult with a callback bound to this activity.
		HttpResult.procResult(this, result, new FavouriteStoreCallback(this));
	}

	public void removeFavourite(String storeId) {
		dialog = CommonUtils.createLoadingDialog(this, "请稍候。。");
		dialog.show();
		new Thread(new CancelFavouriteTask(this, storeId)).start();
	}

	public void finish(View v) {
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only the result code is checked, so intent must be non-null whenever the code is 69.
		if (69 == resultCode) {
			loginFlag = intent.getIntExtra("loginflag", -1);
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite);
		// initList runs first so the list and adapter exist. The load thread starts before
		// initViews looks up the empty views and before number is read.
		initList();
		loadFavourites(1);
		initViews();

		number = getIntent().getStringExtra("number");
		if ("1".equals(number)) {
			titleBar.setTitleValue("我的关注");
			headerLayout.setVisibility(View.GONE);
		} else {
			// In the plate mode the header shows the plate of the user held by ApplicationTool.
			plateView.setValue(ApplicationTool.getInstance().user.getMyCarPlateNo());
		}

	}

	public void toStoreList(View v) {
		// Hides the empty prompt, then opens the main screen on its "StoreList" index.
		emptyLayout.setVisibility(View.GONE);
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("index", "StoreList");

		startActivity(intent);
	}

	void initList() {
		listView = (PullRefreshAndLoadMoreListView) findViewById(R.id.favourite_list);
		listView.setOnLoadMoreListener(new FavouriteLoadMoreListener(this));
		listView.setOnScrollListener(new FavouriteScrollListener(this));
		listView.setOnRefreshListener(new FavouriteRefreshListener(this));
		adapter = new FavouriteAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FavouriteItemClickListener(this));
		"1".equals(number);
	}

	/**
	 * Unbinds the store for the given id on a background thread behind a loading dialog.
	 */
	public void unbindStore(String id) {
		dialog = CommonUtils.createLoadingDialog(this, "正在加载数据中。。");
		dialog.show();
		Runnable r = new UnbindStoreTask(this, id);
		new Thread(r).start();
	}

	/**
	 * Both are assigned in initViews, and headerLayout is hidden when number is "1".
	 */
	LinearLayout headerLayout;
	CarPlateView plateView;
}
