/*
 * Paged list of store messages. The load-more list, its adapter, its load-more listener and its
 * item listener all receive this activity, and onCreate starts LoadStoreMessagesTask for the first
 * page. These helpers can reach the messages list, the page counter, the hasMore flag and the
 * handler, whose message codes are the three int fields.
 */
package com.garrilin.czbbb.activity.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseFragmentActivity;
import com.garrilin.czbbb.model.StoreMessageInfo;
import com.garrilin.pulltorefreshlistview.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示店铺消息列表
 */
public class MySaleMsg extends BaseFragmentActivity {

	/**
	 * The failed and data-loaded codes match those of the other message list screens;
	 * notLoggedInMessage exists only here.
	 */
	public final int			failedMessage	= 2334;
	public final int			dataLoadedMessage	= 2342;
	public final int			notLoggedInMessage	= 2352;

	LoadMoreListView			listView;
	MySaleMsgAdapter			adapter;

	List<StoreMessageInfo>	messages;
	Handler					handler				= new MySaleMsgHandler(this);

	int						page;
	boolean					hasMore				= true;

	void initList() {
		listView = (LoadMoreListView) findViewById(R.id.load_more_list);
		adapter = new MySaleMsgAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(new MySaleMsgLoadMoreListener(this));
		listView.setOnItemClickListener(new MySaleMsgItemClickListener(this));
	}

	public void finish(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_sale_msg);

		// The page counter and the empty list are set before initList builds the adapter and
		// before the first load starts.
		page = 1;
		messages = new ArrayList<StoreMessageInfo>();
		initList();
		// Starts the first page load with an empty parameter array.
		new LoadStoreMessagesTask(this).execute(new Void[0]);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
