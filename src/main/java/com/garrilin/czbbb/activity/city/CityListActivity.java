/*
 * Lets the user pick a city. loadCities uses the list cached on ApplicationTool when there is one.
 * Otherwise it shows a loading dialog and runs CityLoader on a new thread, which fills the cache.
 * Both paths end with dataLoadedMessage, on which the handler builds the list view.
 */
package com.garrilin.czbbb.activity.city;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.CityInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

public class CityListActivity extends BaseActivity {
	Dialog progressDialog;
	ListView listView;
	/**
	 * CityListHandler switches on the literals 2334 and 2342, so these values must stay in step.
	 */
	public final int resultMessage = 2334;
	public final int dataLoadedMessage = 2342;
	List<CityInfo> cities;

	Handler handler;

	/**
	 * The handler is built in the constructor so it exists before onCreate's loadCities posts to
	 * it.
	 */
	public CityListActivity() {
		handler = new CityListHandler(this);
	}

	/**
	 * Runs once cities is set, and the adapter keeps a reference to that list.
	 */
	void initListView() {
		listView = (ListView) findViewById(R.id.cityListView);
		listView.setAdapter(new CityAdapter(this, cities));
		listView.setOnItemClickListener(new CityItemClickListener(this));
	}

	public void loadCities() {
		if (ApplicationTool.getInstance().cities != null) {
			cities = ApplicationTool.getInstance().cities;
			handler.sendEmptyMessage(dataLoadedMessage);
		} else {
			// Any earlier dialog is dismissed before it is replaced, so only one loading dialog is
			// ever on screen.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			progressDialog = CommonUtils.createLoadingDialog(this, "正在获取数据~");
			progressDialog.show();
			new Thread(new CityLoader(this)).start();
		}
	}

	public void finish(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_list);
		loadCities();
	}
}
