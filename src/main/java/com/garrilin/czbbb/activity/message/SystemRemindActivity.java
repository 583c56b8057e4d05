/*
 * Screen titled "系统提醒" built on the shared activity_list layout. Its handler, list, messages and
 * dialog fields follow the same pattern as the other message list screens. onCreate sets the
 * layout and the title bar text.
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
import com.garrilin.czbbb.view.TitleBarView;

import java.util.List;

/**
 * 系统提醒
 */
public class SystemRemindActivity extends BaseActivity {

	/**
	 * Same message codes as the other message list activities.
	 */
	public final int	failedMessage	= 2334;
	public final int	dataLoadedMessage	= 2342;

	ListView			listView;

	List<MsgInfo>	messages;
	Handler			handler			= new SystemRemindHandler(this);

	Dialog			dialog;

	/**
	 * Attaches the SystemRemind adapter and item click listener to the list; both receive this
	 * activity.
	 */
	void initList() {
		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(new SystemRemindAdapter(this));

		listView.setOnItemClickListener(new SystemRemindItemClickListener(this));

	}

	public void finish(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		((TitleBarView) findViewById(R.id.reserve_titlebar)).setTitleValue("系统提醒");

	}
}
