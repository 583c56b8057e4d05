/*
 * Tests the search screen as reached from the main screen's search button. Typing filters two
 * lists, stores and services, and the two group buttons switch which list is shown. rows flattens
 * a list's adapter into one string, so a whole result set is checked in one assertion. Opening a
 * service keeps the search open; opening a store finishes it.
 */
package com.garrilin.czbbb.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.frags.MainActivity;
import com.garrilin.czbbb.activity.frags.MainActivityTest;
import com.garrilin.czbbb.activity.store.ServiceItemActivity;
import com.garrilin.czbbb.activity.store.StoreActivity;
import com.garrilin.czbbb.model.ServiceItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Live search of the stores and services that the main screen synced into the local database. */
public class SearchActivityTest extends AppTestBase {

	/**
	 * Builds each row with getView(i, null, list), a fresh view per position, so rows off screen
	 * count too. Texts in a row are joined by single spaces and the rows by List.toString, giving
	 * for example [精致洗车 美容 30, 普通洗车 美容 20].
	 */
	static String rows(ListView list, int... ids) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			StringBuilder s = new StringBuilder();
			for (int id : ids) {
				s.append(((TextView) row.findViewById(id)).getText()).append(id == ids[ids.length - 1] ? "" : " ");
			}
			rows.add(s.toString());
		}
		return rows.toString();
	}

	@Test
	public void typingFindsStoresAndServicesARowOpensItsStoreOrService() {
		MainActivity m = MainActivityTest.main(new Intent(app, MainActivity.class).putExtra("index", "StoreList"));
		click(m.findViewById(R.id.btnSearch));
		// Builds the search screen from the intent the main screen just started, so it gets
		// whatever extras that click set.
		SearchActivity a = Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		((EditText) a.findViewById(R.id.search_input)).setText("洗车");
		ListView stores = (ListView) a.findViewById(R.id.store_search_list);
		ListView services = (ListView) a.findViewById(R.id.service_search_list);
		// Setting the text alone filters both lists; no submit is needed.
		assertEquals("[福田车公庙洗车中心]", rows(stores, R.id.store_item_name));
		assertEquals("[精致洗车 美容 30, 普通洗车 美容 20, 精致洗车 美容 35]",
				rows(services, R.id.service_item_name, R.id.service_item_typename, R.id.service_item_price));

		click(a.findViewById(R.id.service_grp));
		assertEquals(View.GONE, stores.getVisibility());
		assertEquals(View.VISIBLE, services.getVisibility());
		// Position 1 is the second service row, the 普通洗车 at 20, which arrives in the intent as a
		// serialized ServiceItem.
		services.performItemClick(null, 1, 1);
		Intent service = shadowOf(app).getNextStartedActivity();
		assertEquals(ServiceItemActivity.class.getName(), service.getComponent().getClassName());
		ServiceItem item = (ServiceItem) service.getSerializableExtra("service");
		assertEquals("v301 普通洗车 美容", item.getId() + " " + item.getName() + " " + item.getTypeName());
		assertFalse(a.isFinishing());

		click(a.findViewById(R.id.store_grp));
		assertEquals(View.VISIBLE, stores.getVisibility());
		((EditText) a.findViewById(R.id.search_input)).setText("");
		// An empty query lists every store, five of them.
		assertEquals(5, stores.getAdapter().getCount());
		// Position 4, the last store, is s1; opening a store finishes the search, while opening a
		// service did not.
		stores.performItemClick(null, 4, 4);
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("s1", store.getStringExtra("storeId"));
		assertTrue(a.isFinishing());
	}
}
