/*
 * Chat screen for one store, whose id comes from the storeId intent extra. onCreate stores a new
 * ChatMessageHandler in the static handler, then shows a loading dialog while LoadStoreInfoTask
 * runs. fetchMessages pulls history page by page from service 62 and is meant for worker threads,
 * such as loadMessages' LoadChatHistoryTask. Sending runs SendMessageTask on a new thread after a
 * blank check.
 */
package com.garrilin.czbbb.activity.list;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.QandAInfo;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.czbbb.view.TitleBarView;
import com.garrilin.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity extends BaseActivity {
	TitleBarView titleBar;
	StoreInfo store;
	List<QandAInfo> messages;
	PullToRefreshListView listView;
	EditText inputEdit;
	ChatMessageAdapter adapter;
	String storeId;
	/**
	 * pageNo and pageSize go into each history request made by fetchMessages.
	 */
	int pageNo = 1;
	int pageSize = 20;
	int initialCount = 0;
	boolean noMorePages = false;
	/**
	 * Static, so that isChatWith and code without a reference to this activity can reach it. Each
	 * onCreate replaces it.
	 */
	public static Handler handler;
	Dialog loadingDialog;

	/**
	 * 初始化消息处理器
	 * 
	 */
	void initHandler() {
		handler = new ChatMessageHandler(this);
	}

	/** 当前(handler所属)的对话是否和这个店铺 */
	public static boolean isChatWith(String storeId) {
		// For example, when the open chat's storeId is "7", isChatWith("7") is true. A null
		// argument, or no handler yet, gives false.
		return handler != null && storeId != null && storeId.equals(((ChatMessageHandler) handler).activity.storeId);
	}

	/**
	 * 初始化消息列表
	 * 
	 */
	void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.chat_message_listview);
		adapter = new ChatMessageAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new LoadMoreListener(this));
		// Selects the last row so the newest end of the list is in view.
		listView.setSelection(adapter.getCount() - 1);
	}

	/**
	 * 显示界面加载提示
	 * 
	 */
	void showLoading() {
		loadingDialog = CommonUtils.createLoadingDialog(this, "正在拼命加载数据~");
		loadingDialog.show();
		new Thread(new LoadStoreInfoTask(this)).start();
	}

	public void finish(View v) {
		this.finish();
	}

	/**
	 * 加载消息
	 * 
	 */
	public void loadMessages() {
		new Thread(new LoadChatHistoryTask(this)).start();
	}

	/**
	 * 加载历史消息
	 * 
	 */
	public List<QandAInfo> fetchMessages() {
		// Starts empty, so a null result returns an empty list.
		List<QandAInfo> qAndAInfos = new ArrayList<QandAInfo>();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("storeId", storeId);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		// Reads the current user's id, so a user must be logged in.
		params.put("regUserId", ApplicationTool.getInstance().user.getId());
		HttpResult result = ApplicationTool.getInstance().service.postData(params,
				"62");
		if (result != null) {
			// A ret of 0 opens the login screen and closes this one, and the empty list is still
			// returned.
			if (result.getRet() == 0) {
				startActivity(new Intent(this, LoginActivity.class));
				finish();
			} else {
				qAndAInfos = JSON.parseArray(
						JSON.toJSONString(JSON.toJSON(result.getData())),
						QandAInfo.class);
				// The page is reversed from the order the service returned before it is handed
				// back.
				Collections.reverse(qAndAInfos);
			}
		}
		return qAndAInfos;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_activity);
		storeId = super.getIntent().getStringExtra("storeId");
		inputEdit = (EditText) findViewById(R.id.appraisal_detail_new_content);
		messages = new ArrayList<QandAInfo>();
		titleBar = (TitleBarView) findViewById(R.id.chat_activity_title);
		initHandler();
		showLoading();
	}

	/**
	 * 发送消息按钮
	 * 
	 * @param view
	 */
	public void sentMsg(View view) {
		String msg = inputEdit.getText().toString();
		// Blank input only shows a toast; nothing is sent.
		if (CommonUtils.isBlank(msg)) {
			CommonUtils.showToast(this, "内容不能为空！");
		} else {
			new Thread(new SendMessageTask(this)).start();
		}
	}
}
