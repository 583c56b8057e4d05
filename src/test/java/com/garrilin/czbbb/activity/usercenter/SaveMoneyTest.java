/*
 * Tests SaveMoneyActivity, which lists the discounted services for the city and location saved in
 * settings, with a type filter on filterButton. The filter opens MoreReserviceActivity with
 * dataType 2. Picking types reloads the list from page 1 and keeps earlier picks. Reaching the end
 * of the list asks for the next page. Rows open the order form, the service detail or the store,
 * and buying first logs in with the saved credentials.
 */
package com.garrilin.czbbb.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.orderform.CommitOrderActivity;
import com.garrilin.czbbb.activity.store.ServiceItemActivity;
import com.garrilin.czbbb.model.ServiceItem;
import com.garrilin.czbbb.model.StoreInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Save money: the discounted services of the city, the type filter and its picker, buying. */
public class SaveMoneyTest extends UserCenterBase {

	SaveMoneyActivity open() {
		// City and coordinates must be in settings before start, because the first load reads them
		// and orders the rows by distance.
		app.settings.putString("keyCityId", "1");
		app.settings.putString("keyLat", "23.1352");
		app.settings.putString("keyLng", "113.3428");
		return start(SaveMoneyActivity.class, null);
	}

	static View row(SaveMoneyActivity a, int i) {
		return a.adapter.getView(i, null, a.listView);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** picks the types in the picker the filter button opens and hands its answer back */
	static void filter(SaveMoneyActivity a, String... types) {
		// The filter button opens the picker; pickServices picks the types in it and hands its
		// answer back.
		click(a.findViewById(R.id.filterButton));
		MoreReserviceActivity picker = pickServices(a, types);
		assertEquals(2, picker.getIntent().getIntExtra("dataType", 0));
		ListView groups = (ListView) picker.findViewById(R.id.serviceListView);
		// The picker's first group is the popular one.
		assertEquals("热门", ((TextView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.group_title_text)).getText().toString());
	}

	/**
	 * Calls the list's own listener, read from AbsListView's private mOnScrollListener field, with
	 * SCROLL_STATE_IDLE, as a finished scroll would; idle() lets the page request finish.
	 * FavouriteTest uses it too.
	 */
	static void scrolledToTheEnd(AbsListView list) {
		((AbsListView.OnScrollListener) ReflectionHelpers.getField(list, "mOnScrollListener"))
				.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle();
	}

	@Test
	public void theCitysServicesListNearestFirstAndAFilterNarrowsThemFromItsFirstPage() {
		SaveMoneyActivity a = open();
		assertEquals(7, a.adapter.getCount());
		View nearest = row(a, 0);
		assertEquals("小保养(机油+机滤)", text(nearest, R.id.store_service_name));
		// The price is shown with two decimals and the currency sign, beside the old price.
		assertEquals("￥298.00", text(nearest, R.id.store_service_price));
		assertEquals("￥380.00", text(nearest, R.id.store_service_old_price));
		assertEquals("已售210件", text(nearest, R.id.store_sold_quantity));
		assertEquals("安车汽车服务中心(岗顶店)", text(nearest, R.id.store_name));
		assertEquals("(36评价)", text(nearest, R.id.store_comment_count));

		filter(a, "洗车");
		assertEquals("洗车", text(a, R.id.filterButton));
		assertEquals(3, a.adapter.getCount());
		// The filtered list has only three rows, so its second page adds none, yet pageIndex still
		// moves to 2.
		scrolledToTheEnd(a.listView);
		assertEquals(3, a.adapter.getCount());
		assertEquals(2, a.pageIndex);
		filter(a, "维修检测"); // 洗车 stays picked
		assertEquals("维修检测 洗车", text(a, R.id.filterButton));
		// Picking a second type loads both types from page 1, which gives 5 rows and sets
		// pageIndex back to 1.
		assertEquals(5, a.adapter.getCount());
		assertEquals(1, a.pageIndex);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aRecycledRowShowsNoAddressDistanceOrScoreThatItsItemLacks() {
		Map<String, Object> store = (Map<String, Object>) server("find", "stores", "id", "s3");
		// Removes the address and coordinates of store s3, and the appraisal count of its second
		// service.
		store.keySet().removeAll(Arrays.asList("address", "lat", "lng"));
		((Map<?, ?>) ((List<?>) store.get("services")).get(1)).remove("apprasalNum");
		SaveMoneyActivity a = open();
		// Row 6's item lacks those fields, so the view recycled from row 0 must clear them and not
		// keep row 0's values.
		View recycled = a.adapter.getView(6, row(a, 0), a.listView);
		assertEquals("", text(recycled, R.id.store_name_detail));
		assertEquals("", text(recycled, R.id.store_distance));
		// A missing appraisal count is shown as 0.
		assertEquals("(0评价)", text(recycled, R.id.store_comment_count));
	}

	@Test
	public void aFilterWithNothingPickedListsEveryType() {
		SaveMoneyActivity a = open();
		// Confirming with nothing picked lists every type, all 7 rows.
		filter(a);
		assertEquals("全部", text(a, R.id.filterButton));
		assertEquals(7, a.adapter.getCount());
	}

	@Test
	public void buyingLogsInFirstThenOpensTheOrderAndRowsOpenTheItemAndItsStore() {
		// Credentials are saved but not used yet; tapping buy logs in with them, which fills
		// app.user.
		app.settings.putString("keyLoginUserId", PHONE);
		app.settings.putString("keyLoginPassword", "246810");
		SaveMoneyActivity a = open();
		click(row(a, 0).findViewById(R.id.store_buy));
		Intent order = next();
		assertEquals(CommitOrderActivity.class.getName(), order.getComponent().getClassName());
		// The order form gets the row's service in a list and the store it belongs to.
		List<?> items = (ArrayList<?>) order.getSerializableExtra("buylist");
		assertEquals("v101", ((ServiceItem) items.get(0)).getId());
		assertEquals("s1", ((StoreInfo) order.getSerializableExtra("storeInfo")).getId());
		assertEquals(PHONE, app.user.getTelephone());

		click(row(a, 1).findViewById(R.id.store_service_layout));
		Intent detail = next();
		assertEquals(ServiceItemActivity.class.getName(), detail.getComponent().getClassName());
		// Tapping the service part of a row opens that service's detail.
		assertEquals("v102", ((ServiceItem) detail.getSerializableExtra("service")).getId());
		click(row(a, 3).findViewById(R.id.store_name));
		// Tapping the store name opens the store by its id.
		assertEquals("s2", next().getStringExtra("storeId"));
	}

	@Test
	public void aSingleChoicePickerWantsOneType() {
		MoreReserviceActivity picker = start(MoreReserviceActivity.class, null);
		// Confirming with nothing picked shows the message and leaves the result as cancelled.
		click(picker.findViewById(R.id.confirmButton));
		assertEquals("必须选择一个服务项目", toast());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
	}
}
