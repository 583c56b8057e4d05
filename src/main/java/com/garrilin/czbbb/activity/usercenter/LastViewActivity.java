/*
 * Lists the stores the user viewed recently, as read from a local query on the shared message
 * manager. Each cursor row becomes a StoreInfo in the stores list, and LastViewAdapter is handed
 * this activity to show that list. Clearing wipes the stored history and then runs the same load
 * again, so the list is rebuilt from the now empty query.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.StoreInfo;

import java.util.ArrayList;
import java.util.List;

public class LastViewActivity extends Activity {
	ListView listView;

	Cursor cursor;

	List<StoreInfo> stores;

	/**
	 * Rebuilds the stores list from scratch and sets a new adapter each time, so a second call (as
	 * after clear) fully replaces the previous contents.
	 */
	void loadStores() {
		listView = (ListView) findViewById(R.id.lastListView);

		stores = new ArrayList<StoreInfo>();

		cursor = ApplicationTool.getInstance().getMessageManager().queryLastViewed();
		while (cursor.moveToNext()) {
			StoreInfo store = new StoreInfo();

			store.setName(cursor.getString(cursor.getColumnIndex("name")));
			store.setId(cursor.getString(cursor.getColumnIndex("id")));
			store.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
			store.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			store.setInfo(cursor.getString(cursor.getColumnIndex("info")));
			store.setCity(cursor.getString(cursor.getColumnIndex("city")));
			store.setTag(cursor.getString(cursor.getColumnIndex("tag")));
			store.setAgentBrands(cursor.getString(cursor
					.getColumnIndex("agentbands")));

			// These coordinates are the fallback for rows whose position is missing or not
			// numeric.
			Double lat = 23.177652;
			Double lng = 113.401902;

			// Longitude is parsed before latitude, and any failure resets both. For example, lng
			// "113.5" with lat null gives NullPointerException on the second parse, and the store
			// ends up with both defaults, never a mixed pair.
			try {
				lng = Double.valueOf(cursor.getString(cursor
						.getColumnIndex("lng")));
				lat = Double.valueOf(cursor.getString(cursor
						.getColumnIndex("lat")));
			} catch (Exception e) {
				lng = 113.401902;
				lat = 23.177652;
			}

			store.setLat(lat);
			store.setLng(lng);

			stores.add(store);
		}

		listView.setAdapter(new LastViewAdapter(this));
	}

	public void clear(View view) {
		// After the stored history is cleared, the reload sees an empty cursor and gives an empty
		// list.
		ApplicationTool.getInstance().getMessageManager().clearLastViewed();
		loadStores();
	}

	public void finish(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_last_view);
		loadStores();
	}

}
