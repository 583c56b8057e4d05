/*
 * Drives StoreReservateActivity through Robolectric in its three entry modes. It can be given a
 * store extra, as the store page sends it, or an orderItems list with reservateType 2 for an order
 * being made or 3 for a made order. Every test builds the activity through start(), and the tests
 * that need a user call logIn() first. Slots are read from the timeList rows by view id. The
 * reservations and the store record are read and changed through server(), so a test can alter a
 * store's hours or capacity before a tap or between taps.
 */
package com.garrilin.czbbb.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.usercenter.CarPortActivity;
import com.garrilin.czbbb.activity.usercenter.MyReservateActivity;
import com.garrilin.czbbb.model.OrderItem;
import com.garrilin.czbbb.model.ReservationInfo;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Reserving slots of a store (StoreReservateActivity): from the store page, an order being made or made. */
@Config(qualifiers = "h1000dp") // a tall screen shows a day's slots at once
public class StoreReservateActivityTest extends AppTestBase {

	/**
	 * Saves credentials in app settings and reruns app.onCreate so the application picks them up;
	 * idle() lets the queued work finish before any activity is built.
	 */
	void logIn() {
		app.settings.putString("keyLoginUserId", "13800138000");
		app.settings.putString("keyLoginPassword", "246810");
		app.onCreate();
		idle();
	}

	StoreReservateActivity start(Intent intent) {
		// setup() takes the activity through create, start and resume; the idle() after it runs
		// the queued work so callers assert on what has loaded.
		StoreReservateActivity a = Robolectric.buildActivity(StoreReservateActivity.class, intent).setup().get();
		idle();
		return a;
	}

	/** as the store page sends it: its store (8:30 to 18:00, 4 places with water, 6 without, no 改装) */
	StoreReservateActivity fromStore() {
		// Only the id, the name, the two capacities and the four work-type flags are set; the
		// opening hours are not in this object.
		StoreInfo store = new StoreInfo();
		store.setId("s1");
		store.setName("安车汽车服务中心(岗顶店)");
		store.setCapacityWithWater(4);
		store.setCapacityWithoutWater(6);
		store.setWorkTypeBaoyang(true);
		store.setWorkTypeMeirong(true);
		store.setWorkTypeWeixiu(true);
		store.setWorkTypeGaizhuang(false);
		return start(new Intent(app, StoreReservateActivity.class).putExtra("store", store));
	}

	/** the service picker answers with the washing picked in it */
	static void pickWashing(StoreReservateActivity a) {
		// pickServices opens the service picker from the activity, picks the named types and
		// returns the picker; dataType 1 is what the store page opens it with, while the SaveMoney
		// filter expects 2.
		assertEquals(1, pickServices(a, "洗车").getIntent().getIntExtra("dataType", 0));
	}

	/**
	 * The water type chooses the column the item is reserved on: the tests tap layout_favorite for
	 * water 1 and layout_select for water 0.
	 */
	static OrderItem item(String id, String name, int water, int minutes) {
		OrderItem item = new OrderItem();
		item.setId(id);
		item.setName(name);
		item.setWorkWaterType(water);
		item.setServiceWorkDurationMins(minutes);
		item.setStoreId("s1");
		item.setStoreName("安车汽车服务中心(岗顶店)");
		return item;
	}

	/** as the order being made sends it (type 2) or the order detail (type 3): the order's items */
	StoreReservateActivity forOrder(int type, OrderItem... items) {
		ArrayList<OrderItem> list = new ArrayList<OrderItem>();
		for (OrderItem item : items) {
			list.add(item);
		}
		// No store extra is passed here, and the items carry storeId s1, so the tests that change
		// store s1 on the server change what this mode shows.
		return start(new Intent(app, StoreReservateActivity.class).putExtra("reservateType", type).putExtra("orderItems", list));
	}

	static View slot(StoreReservateActivity a, int row, int column) {
		// row is the slot's position in timeList and column is a view id inside that row;
		// getChildAt only reaches laid-out rows, which is why the class asks for the tall h1000dp
		// screen.
		return a.timeList.getChildAt(row).findViewById(column);
	}

	static String water(StoreReservateActivity a, int row) {
		// Reads the with-water column of a row, which shows the free places, such as " 4 ", or the
		// reserved mark once the row is taken.
		return ((TextView) slot(a, row, R.id.loc_item_select)).getText().toString();
	}

	static List<?> reservations() {
		return (List<?>) server("list", "reservations");
	}

	@Test
	public void theServicePickedFromTheStoreBringsTheDaysSlots() {
		logIn();
		StoreReservateActivity a = fromStore();
		pickWashing(a);
		assertEquals("服务项：洗车", ((TextView) a.findViewById(R.id.service_name)).getText().toString());
		assertFalse(a.loadingDialog.isShowing());
		// From 08:30 to 18:00 in half-hour steps gives 9.5 hours × 2 = 19 slots.
		assertEquals(19, a.timeAdapter.getCount());
		assertEquals("08:30", ((TextView) slot(a, 0, R.id.loc_item_name)).getText().toString());
		assertEquals(" 4 ", water(a, 0));
		// With only washing picked, the without-water column of the row is hidden.
		assertEquals(View.GONE, slot(a, 0, R.id.layout_select).getVisibility());
	}

	@Test
	public void aUserWithoutAPlateIsSentToSetOneAndCancellingCloses() {
		logIn();
		// The plate is cleared before the activity starts, so its check runs on creation.
		app.user.setMyCarPlateNo(null);
		StoreReservateActivity a = fromStore();
		assertEquals("请先设置你的车牌", toast());
		// CarPortActivity is started for a result, so cancelling it comes back to this activity,
		// which then closes.
		ShadowActivity.IntentForResult carPort = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(CarPortActivity.class.getName(), carPort.intent.getComponent().getClassName());
		shadowOf(a).receiveResult(carPort.intent, Activity.RESULT_CANCELED, null);
		assertTrue(a.isFinishing());
	}

	@Test
	public void tenDaysFromTodayAreOfferedAndATappedDayBringsItsSlots() {
		logIn();
		StoreReservateActivity a = fromStore();
		pickWashing(a);
		// Ten day views are offered, and the first one, today, starts out selected.
		assertEquals(10, a.dayViews.size());
		assertTrue(a.dayViews.get(0).isSelected());
		click(a.dayViews.get(2));
		assertFalse(a.dayViews.get(0).isSelected());
		assertTrue(a.dayViews.get(2).isSelected());
		// After the tap the slots are reloaded for the third day, so their theDate is today plus 2
		// as a date number.
		assertEquals(CommonUtils.toDateNumber(CommonUtils.addDays(new Date(), 2)), a.timeSlots.get(0).getTheDate());
	}

	@Test
	public void aTapOnASlotTakesTheBlockTheServicesNeed() {
		StoreReservateActivity a = forOrder(2, item("o1", "精致洗车", 1, 60));
		// A 60-minute item tapped at row 1 (09:00) takes two half-hour rows, 1 and 2, and leaves
		// row 0 free; waterStartIndex keeps the row the block starts on.
		click(slot(a, 1, R.id.layout_favorite));
		assertEquals("已预约", water(a, 1));
		assertEquals("已预约", water(a, 2));
		assertEquals(" 4 ", water(a, 0));
		assertEquals(1, a.waterStartIndex);
	}

	@Test
	public void blocksMayNotOverlapNorTakeAFullSlotAndAreMovedBackToFitTheDay() {
		// With the store closing at 10:00 only three slots remain: 08:30, 09:00 and 09:30.
		store().put("workTimeEnd", "10:00");
		StoreReservateActivity a = forOrder(2, item("o1", "精致洗车", 1, 60), item("o2", "小保养", 0, 60));
		assertEquals(3, a.timeAdapter.getCount());
		click(slot(a, 2, R.id.layout_select)); // the last slot: moved back to start at 09:00
		// A 60-minute block started at 09:30 would run past 10:00, so it starts one row earlier,
		// at 09:00.
		assertEquals(1, a.noWaterStartIndex);
		// A with-water block at 08:30 would need rows 0 and 1, and row 1 is already held by the
		// without-water block, so the tap is refused and waterStartIndex stays -1.
		click(slot(a, 0, R.id.layout_favorite));
		assertEquals("选择的时间点不能重叠或空位为0！", toast());
		assertEquals(-1, a.waterStartIndex);

		// With all six without-water places of row 0 taken, a tap there is refused too, and the
		// block stays at row 1.
		a.timeSlots.get(0).setReservedQuantityWithoutWater(6);
		click(slot(a, 0, R.id.layout_select));
		assertEquals(1, a.noWaterStartIndex);
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> store() {
		// The map returned is the server's own record, so a put changes what the activity loads
		// afterwards.
		return (Map<String, Object>) server("find", "stores", "id", "s1");
	}

	@Test
	public void aReservationAtTheStoreIsSavedWithTheUsersPlate() {
		logIn();
		StoreReservateActivity a = fromStore();
		pickWashing(a);
		// Submitting before any slot is picked gives the prompt and saves nothing.
		click(a.findViewById(R.id.submit_btn));
		assertEquals("请选择预约时间！", toast());
		click(slot(a, 0, R.id.layout_favorite));
		click(a.findViewById(R.id.submit_btn));
		assertEquals("预约成功。", toast());
		// After a successful save the activity opens MyReservateActivity and finishes.
		assertEquals(MyReservateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		Map<?, ?> saved = (Map<?, ?>) reservations().get(reservations().size() - 1);
		assertEquals("粤A12345", saved.get("carPlateNo"));
		assertEquals(CommonUtils.toDateNumber(new Date()), saved.get("theDate"));
		Map<?, ?> block = (Map<?, ?>) ((List<?>) saved.get("items")).get(0);
		assertEquals(17, block.get("beginTimeSn"));
		assertEquals("t2", block.get("orderItemIds"));

		// Opened again, row 0 has one place fewer, 3 of 4, because the new reservation counts
		// against it.
		pickWashing(a = fromStore());
		assertEquals(" 3 ", water(a, 0));
	}

	@Test
	public void anOrderBeingMadeGetsItsReservationsBackUnsaved() {
		StoreReservateActivity a = forOrder(2, item("o1", "精致洗车", 1, 30), item("o2", "小保养", 0, 60));
		// Each order item gets a checkbox labelled with its name, in the order the items were
		// passed.
		assertEquals("精致洗车", ((CheckBox) a.findViewById(R.id.cb_1)).getText().toString());
		assertEquals("小保养", ((CheckBox) a.findViewById(R.id.cb_2)).getText().toString());
		click(slot(a, 0, R.id.layout_favorite));
		click(slot(a, 1, R.id.layout_select));
		click(a.findViewById(R.id.submit_btn));
		// Type 2 hands the reservations back in riList with RESULT_OK and does not save them on
		// the server.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		List<?> back = (List<?>) shadowOf(a).getResultIntent().getSerializableExtra("riList");
		assertEquals(2, back.size());
		assertEquals("09:00", ((ReservationInfo) back.get(1)).getBeginTime());
		assertEquals("09:30", ((ReservationInfo) back.get(1)).getEndTime());
		assertEquals(2, reservations().size()); // the seeded ones only
	}

	@Test
	public void aMadeOrdersUnreservedItemsAreReservedUnlessTheSlotFilledMeanwhile() {
		logIn();
		OrderItem done = item("o1", "精致洗车", 1, 30);
		done.setHasReserved(1);
		OrderItem open = item("o2", "小保养", 0, 60);
		open.setOrderSn("SN1");
		StoreReservateActivity a = forOrder(3, done, open);
		// Only the unreserved item gets a checkbox, so the second one stays hidden.
		assertEquals(View.GONE, a.findViewById(R.id.cb_2).getVisibility());
		click(slot(a, 0, R.id.layout_select));
		// The capacity drops after the tap but before submit, so submit finds the slot full, shows
		// the message and keeps the activity open.
		store().put("capacityWithoutWater", 0);
		click(a.findViewById(R.id.submit_btn));
		assertEquals("所选时段已约满，请重新选择", toast());
		assertFalse(a.isFinishing());

		// With the capacity restored, the same submit saves, and the saved reservation carries the
		// open item's orderSn.
		store().put("capacityWithoutWater", 6);
		click(a.findViewById(R.id.submit_btn));
		assertEquals("SN1", ((Map<?, ?>) reservations().get(reservations().size() - 1)).get("orderSn"));
	}

	@Test
	public void slotsThatFailToLoadLeaveASubmitNothingToReserve() {
		logIn();
		app.czbbbHttpClient.getConnectionManager().shutdown(); // the network is gone
		StoreReservateActivity a = forOrder(2, item("o1", "精致洗车", 1, 30));
		// The loading dialog is dismissed even though the slot request failed.
		assertFalse(a.loadingDialog.isShowing());
		click(a.findViewById(R.id.submit_btn));
		// With no slots loaded there is nothing to reserve, so submit only gives the prompt.
		assertEquals("请选择预约服务项！", toast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void aStoreWithoutPlacesOrAnOrderAllReservedClosesAtOnce() {
		StoreInfo store = new StoreInfo();
		store.setId("s2");
		// A store without capacities shows the message and finishes as soon as it is created.
		assertTrue(start(new Intent(app, StoreReservateActivity.class).putExtra("store", store)).isFinishing());
		assertEquals("该商家不提供预约功能", toast());
		OrderItem done = item("o1", "精致洗车", 1, 30);
		done.setHasReserved(1);
		StoreReservateActivity a = forOrder(3, done);
		// When every item is already reserved the activity finishes before it asks for slots.
		assertTrue(a.isFinishing());
		assertEquals(null, a.loadingDialog); // no slots are asked for

	}
}
