/*
 * System message list screen that starts loading as soon as it is created. loadMessages shows a
 * loading dialog and runs LoadSystemMsgRunnable, which receives this activity, on a new thread.
 * The handler's codes are the two int fields, shared with the other message list screens.
 */
package com.garrilin.czbbb.activity.message;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.MsgInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

/**
 * 显示系统消息列表
 */
public class SystemMsgActivity extends BaseActivity {

	public final int	failedMessage	= 2334;
	public final int	dataLoadedMessage	= 2342;

	ListView			listView;

	List<MsgInfo>	messages;
	Handler			handler			= new SystemMsgHandler(this);

	Dialog			dialog;

	/**
	 * Attaches the SystemMsg adapter and item click listener to the list; both receive this
	 * activity.
	 */
	void initList() {
		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(new SystemMsgAdapter(this));

		listView.setOnItemClickListener(new SystemMsgItemClickListener(this));

	}

	public void loadMessages() {
		// An earlier loading dialog is dismissed first, so repeated loads do not leave dialogs
		// showing.
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = CommonUtils.createLoadingDialog(this, "正在加载消息~");
		dialog.show();
		new Thread(new LoadSystemMsgRunnable(this)).start();
	}

	public void finish(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		loadMessages();
	}
}
