/*
 * Lists chat partners page by page in a list that supports pull-to-refresh and load-more, with
 * images loaded through Volley and BitmapImageCache. onResume resets to page 1 in refreshing mode
 * and calls loadPage, which runs a QueryChatListTask on a new thread. Results land in users.
 * refreshList then sets hasMore from the page size and either appends the rows or, when
 * refreshing, replaces them.
 */
package com.garrilin.czbbb.activity.list;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.QandARegUser;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.pulltorefreshlistview.PullRefreshAndLoadMoreListView;

import java.util.List;

public class ChatListActivity extends BaseActivity {
	PullRefreshAndLoadMoreListView listView;
	ChatListAdapter adapter;
	List<QandARegUser> users;
	int pageNo = 1;
	int pageSize = 10;
	/**
	 * Cleared by refreshList when a page comes back short or null.
	 */
	boolean hasMore = true;
	/**
	 * Set by onResume. While true, refreshList replaces the adapter's rows instead of appending
	 * and closes the refresh header.
	 */
	boolean refreshing = false;
	ImageLoader imageLoader;
	Dialog loadingDialog;
	/**
	 * Message codes used by ChatListHandler for this screen.
	 */
	public final int MSG_REFRESH = 871;
	public final int MSG_QUERY_FAILED = 872;
	public final int MSG_NOT_LOGGED_IN = 873;
	Handler handler = new ChatListHandler(this);

	/**
	 * 初始化视图组件
	 * 
	 */
	void initViews() {
		loadingDialog = CommonUtils.createLoadingDialog(this, "正在拼命加载数据~");
		RequestQueue queue = Volley.newRequestQueue(this);
		// The cache is initialized before ImageLoader is built on it.
		BitmapImageCache.getInstance().init(this);
		imageLoader = new ImageLoader(queue, BitmapImageCache.getInstance());
		listView = (PullRefreshAndLoadMoreListView) findViewById(R.id.chat_list_listview);
		adapter = new ChatListAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(new ChatListLoadMoreListener(this));
		listView.setOnScrollListener(new ChatListScrollListener(this));
		listView.setOnRefreshListener(new ChatListRefreshListener(this));
	}

	/**
	 * 加载用户列表
	 * 
	 */
	public void loadPage(int page) {
		// Any showing dialog is dismissed first. Only page 1 shows it again, so other pages load
		// without a dialog. initViews must have created loadingDialog.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (page == 1) {
			loadingDialog.show();
		}
		new Thread(new QueryChatListTask(this, page)).start();
	}

	protected void refreshList() {
		// A null result ends paging; when refreshing it also empties the list and closes the
		// refresh header.
		if (users == null) {
			hasMore = false;
			if (refreshing) {
				adapter.clear();
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
			}
		} else {
			// A full page means more may follow. With pageSize 10, a page of 10 rows sets hasMore
			// and a page of 7 clears it.
			if (users.size() == pageSize) {
				hasMore = true;
			} else {
				hasMore = false;
			}
			// An empty page adds nothing; an empty refresh empties the list and closes its header.
			if (users.size() != 0) {
				adapter.addUsers(users);
				adapter.notifyDataSetChanged();
				listView.updateHeader();
				// When refreshing, the rows just appended are replaced, so the list holds only
				// this page.
				if (refreshing) {
					adapter.clear();
					adapter.addUsers(users);
					adapter.notifyDataSetChanged();
					listView.onRefreshComplete();
				}
			} else if (refreshing) {
				adapter.clear();
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
			}
		}
	}

	public void finish(View v) {
		this.finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_list_activity);
		initViews();
	}

	/**
	 * 在onResume阶段加载数据
	 * 
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Every return to this screen restarts at page 1 and replaces the list.
		pageNo = 1;
		refreshing = true;
		hasMore = true;
		loadPage(1);
	}
}
