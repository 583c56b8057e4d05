/*
 * Checks the store list tab of MainActivity, with the location fixed near Guangzhou by system
 * properties that are set before and cleared after each test. start() opens MainActivity on the
 * StoreList tab and keeps both the activity and its fragment. shown() reads the adapter's store
 * ids in order, and most assertions compare against it. Tests edit the shared server state through
 * MainActivityTest.state and row, then drag the list or pick from a filter popup and idle, so the
 * reloaded page is in the adapter before asserting.
 */
package com.garrilin.czbbb.activity.frags;

import static com.garrilin.czbbb.activity.frags.MainActivityTest.row;
import static com.garrilin.czbbb.activity.frags.MainActivityTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.city.CityListActivity;
import com.garrilin.czbbb.activity.search.SearchActivity;
import com.garrilin.czbbb.activity.store.StoreActivity;
import com.garrilin.czbbb.model.CityInfo;
import com.garrilin.czbbb.model.StoreInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The store list tab: default city, pages, refresh, city, area, type and sort filters. */
public class StoreListFragmentTest extends AppTestBase {
	/**
	 * Set by start() and null until then.
	 */
	MainActivity m;
	StoreListFragment f;

	@Before
	public void inGuangzhou() {
		// Both coordinates are set so that the distance order and the default city come from this
		// fix. @After clears them, so later tests use their own.
		System.setProperty("baidu.location.latitude", "23.13");
		System.setProperty("baidu.location.longitude", "113.33");
	}

	@After
	public void back() {
		System.clearProperty("baidu.location.latitude");
		System.clearProperty("baidu.location.longitude");
	}

	void start() {
		m = MainActivityTest.main(new Intent(app, MainActivity.class).putExtra("index", "StoreList"));
		f = m.storeListFragment;
	}

	String shown() {
		List<String> ids = new ArrayList<String>();
		for (StoreInfo s : f.storeAdapter.stores) {
			ids.add(s.getId());
		}
		// Joins the ids with spaces in adapter order, e.g. "s2 s1 s3". An empty list gives "".
		return String.join(" ", ids);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void firstRunListsTheDefaultCitysStoresNearestFirstARowOpensItsStore() {
		start();
		assertEquals("广州", f.btnCity.getText().toString());
		// With no saved city, the first run saves city id "1" for the located city.
		assertEquals("1", app.settings.getString("keyCityId", null));
		assertEquals("s2 s1 s3", shown());
		// getView with a null convertView builds a fresh row for adapter item 1, the second store,
		// which is s1.
		View row = f.storeAdapter.getView(1, null, f.storeListView);
		assertEquals("安车汽车服务中心(岗顶店) (128评价) 1.4km 小保养(机油+机滤) ￥298.00 ￥380.00 满200减30", text(row, R.id.storeNameTextView) + text(row, R.id.seenCountText)
				+ text(row, R.id.distanceText) + " " + text(row, R.id.item1Name) + " " + text(row, R.id.item1NewPrice) + " "
				+ text(row, R.id.item1OldPrice) + " " + text(row, R.id.coupon1Text));
		assertEquals(View.VISIBLE, row.findViewById(R.id.couponTag).getVisibility());
		// The first store has no discount, so its discount text is hidden.
		assertEquals(View.GONE, f.storeAdapter.getView(0, null, f.storeListView).findViewById(R.id.discountText).getVisibility());

		// ListView position 2 is adapter item 1, because the header takes position 0, so this
		// opens s1.
		f.storeListView.performItemClick(row, 2, 2); // the header is row 0
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("s1", ((StoreInfo) store.getSerializableExtra("storeInfo")).getId());
		click(f.btnSearch);
		assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutTheCityListTheFirstRunSaysSo() {
		// An empty city list makes the first run leave the city button at its default label.
		state().put("cities", new ArrayList<Object>());
		start();
		assertEquals("城市", f.btnCity.getText().toString());
		// With the key removed entirely, the next city request fails, and the toast shown on
		// returning to this tab reports it.
		state().remove("cities");
		click(m.findViewById(R.id.btn_n_index));
		click(m.findViewById(R.id.btn_n_nearStore));
		assertEquals("无法获取城市信息，请稍后再试", toast());
		click(f.btnCity); // the picker closes its loading dialog and shows no city
		CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, shadowOf(m).getNextStartedActivityForResult().intent)
				.setup().get();
		idle();
		assertEquals(0, ((ListView) cities.findViewById(R.id.cityListView)).getCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Builds a vertical drag at x 10. A positive distance starts at y 10 and moves down, which
	 * pulls to refresh. A negative distance starts at 10 - distance and moves up, toward the end
	 * of the list. The down event, two moves and the up event span one second, so the list sees a
	 * slow drag and not a fling.
	 */
	static void drag(ListView list, float distance) {
		long t = SystemClock.uptimeMillis();
		float y = distance > 0 ? 10 : 10 - distance;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y + distance / 2, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, y + distance, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, y + distance, 0));
	}

	@Test
	public void pullingDownReloadsTheFirstPageAndTheHeaderClosesAgain() {
		start();
		// The rename happens after the first load, so only a refresh can show it.
		row("stores", 1).put("name", "快修驿站(新名)");
		TextView hint = (TextView) f.storeListView.findViewById(R.id.xlistview_header_hint_textview);
		drag(f.storeListView, 600);
		// The header shows the refreshing text while the reload is pending; idle() then completes
		// the reload.
		assertEquals("正在刷新…", hint.getText().toString());
		idle();
		assertEquals("s2 s1 s3", shown());
		assertEquals("快修驿站(新名)", f.storeAdapter.getStore(0).getName());
		// After the reload the header goes back to its pull hint and hides its progress bar.
		assertEquals("下拉刷新", hint.getText().toString());
		assertEquals(View.GONE, f.storeListView.findViewById(R.id.xlistview_header_progressbar).getVisibility());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void scrollingToTheEndLoadsPagesOfTenUntilAShortOne() throws Exception {
		List<Object> stores = (List<Object>) state().get("stores");
		for (int i = 0; i < 20; i++) {
			// Each of the 20 copies is cloned from the third seed store with a new id. Their
			// latitudes step by 0.01 degree from 23.2, so they sort after the three seed stores by
			// distance, giving 23 stores in all.
			Object copy = stores.get(2).getClass().getMethod("clone").invoke(stores.get(2));
			((Map<String, Object>) copy).put("id", "x" + i);
			((Map<String, Object>) copy).put("lat", 23.2 + i / 100.0);
			stores.add(copy);
		}
		start();
		// Only the first page of ten loads at start.
		assertEquals(10, f.storeAdapter.getCount());
		// With "stores" removed, the loop drags up until the failed page-2 request shows a toast,
		// for at most 12 tries. The count stays at 10.
		Object all = state().remove("stores"); // the first try at page 2 fails
		for (int drag = 0; drag < 12 && toast() == null; drag++) {
			drag(f.storeListView, -200);
			// idleFor moves the main looper clock on by 100 ms, so delayed scroll and load
			// callbacks run before idle() drains the rest.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			idle();
		}
		state().put("stores", all);
		assertEquals(10, f.storeAdapter.getCount());
		for (int drag = 0; drag < 12; drag++) { // a finger pushes the list up, again and again
			drag(f.storeListView, -200);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			idle();
		}
		// Pages of 10, 10 and 3 arrive. The short third page stops further loading, so the count
		// settles at 23, with x19 last and the footer hidden.
		assertEquals(23, f.storeAdapter.getCount());
		assertEquals("x19", f.storeAdapter.getStore(22).getId());
		assertEquals(View.GONE, f.storeListView.findViewById(R.id.xlistview_footer_content).getVisibility());
	}

	static List<String> names(List<CityInfo> groups) {
		List<String> names = new ArrayList<String>();
		for (CityInfo g : groups) {
			names.add(g.getName());
		}
		return names;
	}

	@Test
	public void aNewCityBringsItsAreasOnceAndItsStores() {
		start();
		// Group row 0 and then sub row 1 set the 3 km nearby filter before the city changes.
		choose(f.btnBusinessArea, f.groupListView, 0);
		choose(f.btnBusinessArea, f.subListView, 1); // nearby 3 km, then another city
		click(f.btnCity);
		HomeFragmentTest.pickCity(m, 1);
		assertEquals("深圳", f.btnCity.getText().toString());
		assertEquals("s4 s5", shown());
		// The new city's area groups replace the old ones once: the nearby and all-areas entries,
		// then its two districts. That makes four rows in the group list, with none repeated.
		assertEquals("[附近, 全部商圈, 南山区, 福田区]", names(f.categoryGroups).toString());
		assertEquals(4, f.groupListView.getAdapter().getCount());
	}

	/**
	 * Opens the popup through its button and checks that it is showing. It then clicks the given
	 * row using a fresh row view and idles, so the filtered reload has finished.
	 */
	void choose(View button, ListView list, int row) {
		click(button);
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		idle();
	}

	@Test
	public void theAreaTypeAndSortPopupsFilterAndOrderTheList() {
		start();
		choose(f.btnBusinessArea, f.groupListView, 0);
		choose(f.btnBusinessArea, f.subListView, 0);
		assertEquals("附近1公里 ", f.btnBusinessArea.getText() + " " + shown());
		// An empty result leaves no store row, so no store name view exists in the list.
		assertNull(f.storeListView.findViewById(R.id.storeNameTextView)); // no store within 1 km: no row is left
		choose(f.btnBusinessArea, f.groupListView, 0);
		choose(f.btnBusinessArea, f.subListView, 1);
		assertEquals("附近3公里 s2 s1", f.btnBusinessArea.getText() + " " + shown());
		choose(f.btnBusinessArea, f.groupListView, 2);
		choose(f.btnBusinessArea, f.subListView, 0);
		assertEquals("天河区 s2 s1", f.btnBusinessArea.getText() + " " + shown());
		choose(f.btnBusinessArea, f.groupListView, 2);
		choose(f.btnBusinessArea, f.subListView, 1);
		assertEquals("岗顶 s1", f.btnBusinessArea.getText() + " " + shown());
		choose(f.btnBusinessArea, f.groupListView, 1);
		// Group row 1, all areas, applies at once without a sub choice.
		assertEquals("全部商圈 s2 s1 s3", f.btnBusinessArea.getText() + " " + shown());

		choose(f.btnCategory, f.typeListView, 2);
		assertEquals("美容 s1 s3", f.btnCategory.getText() + " " + shown());
		choose(f.btnCategory, f.typeListView, 5);
		assertEquals("4S店 s1", f.btnCategory.getText() + " " + shown());
		// Type row 0 clears the type filter before sorting, so all three stores are sorted.
		choose(f.btnCategory, f.typeListView, 0);
		choose(f.btnSort, f.sortListView, 2);
		assertEquals("人气最高 s2 s1 s3", f.btnSort.getText() + " " + shown());
		choose(f.btnSort, f.sortListView, 4);
		assertEquals("价格从低到高 s3 s1 s2", f.btnSort.getText() + " " + shown());
	}
}
