/*
 * Search screen with two result lists, stores and services, only one of them visible at a time.
 * Each list reads rows from its own Cursor field, and the adapters and click listeners share that
 * field through the activity. initViews finds the views and attaches the text watcher and
 * item-click listeners. setupAdapters uses the ListViews found by initViews, and each adapter
 * takes its cursor from the activity when it is constructed.
 */
package com.garrilin.czbbb.activity.search;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;

/**
 * 搜索页面
 * 
 */
public class SearchActivity extends BaseActivity {
	EditText searchInput;
	ListView storeList;
	ListView serviceList;
	/**
	 * The click listeners reposition these cursors to the tapped list position, so list positions
	 * must match cursor rows one to one.
	 */
	Cursor storeCursor, serviceCursor;
	StoreAdapter storeAdapter;
	ServiceAdapter serviceAdapter;

	void initViews() {
		searchInput = (EditText) findViewById(R.id.search_input);
		storeList = (ListView) findViewById(R.id.store_search_list);
		serviceList = (ListView) findViewById(R.id.service_search_list);

		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		storeList.setOnItemClickListener(new StoreItemClickListener(this));
		serviceList.setOnItemClickListener(new ServiceItemClickListener(this));
	}

	public void setupAdapters() {
		storeAdapter = new StoreAdapter(this, this);
		storeList.setAdapter(storeAdapter);
		
		serviceAdapter = new ServiceAdapter(this, this);
		serviceList.setAdapter(serviceAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		initViews();
	}
	
	/**
	 * Click handler for the two tab views. The tapped tab gets the selected background, its list
	 * becomes VISIBLE and the other list becomes GONE, so it takes no space. Any other view id
	 * changes nothing.
	 */
	public void showList(View view) {
		if (view.getId()==R.id.store_grp) {
			findViewById(R.id.store_grp).setBackgroundResource(R.drawable.radio_btn_selected);
			findViewById(R.id.service_grp).setBackgroundResource(R.drawable.radio_btn_normal);
			storeList.setVisibility(View.VISIBLE);
			serviceList.setVisibility(View.GONE);
		} else if (view.getId()==R.id.service_grp){
			findViewById(R.id.service_grp).setBackgroundResource(R.drawable.radio_btn_selected);
			findViewById(R.id.store_grp).setBackgroundResource(R.drawable.radio_btn_normal);
			storeList.setVisibility(View.GONE);
			serviceList.setVisibility(View.VISIBLE);
		}
	}
	


}
