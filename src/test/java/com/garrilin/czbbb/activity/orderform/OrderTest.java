/*
 * Runs the order flow against the stub server: the draft screen with its quantities, reservation
 * time, coupon and submit; my orders with its paging and tabs; the order detail; the service
 * comment; and screens started only with a prepared intent. saveLogin stores the seeded user's
 * login, draft fetches a store and opens the order screen with the chosen services, and next pops
 * and checks the next started activity. serverList and lastOrder read what the server recorded.
 * The counts asserted show the seed holds four orders, so one accepted submit makes five.
 */
package com.garrilin.czbbb.activity.orderform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.navisdk.BaiduNaviManager;
import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.coupon.SelectCouponActivity;
import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.activity.nav.BNavigatorActivity;
import com.garrilin.czbbb.activity.store.ServiceItemActivity;
import com.garrilin.czbbb.activity.store.StoreReservateActivity;
import com.garrilin.czbbb.model.CouponDetail;
import com.garrilin.czbbb.model.OrderInfo;
import com.garrilin.czbbb.model.OrderItem;
import com.garrilin.czbbb.model.ReservationInfo;
import com.garrilin.czbbb.model.ReservationInfoItem;
import com.garrilin.czbbb.model.ServiceItem;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Orders against the stub server: the draft and its coupon, my orders, the detail, comments. */
public class OrderTest extends AppTestBase {

	/** the seeded user's saved login; logged in at once, or later by the screen's own login gate */
	void saveLogin(boolean now) {
		app.settings.putString("keyLoginUserId", "13800138000");
		app.settings.putString("keyLoginPassword", "246810");
		if (now) {
			// Rerunning the application's onCreate makes it log in with the saved pair now, and
			// idle lets that request finish; with now false the login waits for the screen that
			// needs it.
			app.onCreate();
			idle();
		}
	}

	<T extends Activity> T start(Class<T> type, Intent intent) {
		T a = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return a;
	}

	/** the order screen as the store page opens it with the store's chosen services */
	CommitOrderActivity draft(String storeId, String... serviceIds) {
		Map<String, Object> key = Collections.singletonMap("storeId", storeId);
		// The store is the server's answer to request "12" with the storeId, turned into a
		// StoreInfo by a JSON round trip.
		StoreInfo store = JSON.parseObject(JSON.toJSONString(app.service.postData(key, "12").getData()), StoreInfo.class);
		ArrayList<ServiceItem> chosen = new ArrayList<ServiceItem>();
		// Keeps the store's services whose id is among serviceIds, in the store's order; unknown
		// ids are ignored, and no match gives an empty list.
		for (ServiceItem service : store.getServices()) {
			if (Arrays.asList(serviceIds).contains(service.getId())) {
				chosen.add(service);
			}
		}
		// "buylist" and "storeInfo" are the extras the screen reads, so it starts as if opened
		// from the store page.
		Bundle bundle = new Bundle();
		bundle.putSerializable("buylist", chosen);
		bundle.putSerializable("storeInfo", store);
		return start(CommitOrderActivity.class, new Intent(app, CommitOrderActivity.class).putExtras(bundle));
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	Intent next(Class<?> type) {
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	static List<?> serverList(String list) {
		return (List<?>) server("list", list);
	}

	static Map<?, ?> lastOrder() {
		// The newest order the server recorded; the list must not be empty.
		return (Map<?, ?>) serverList("orders").get(serverList("orders").size() - 1);
	}

	@Test
	public void theDraftLogsInFirstCountsPicksATimeAndSubmitsWithTheRemarkAndTheServersTotal() {
		saveLogin(false);
		// Service v102 costs 35.00 each, as a later test shows.
		CommitOrderActivity a = draft("s1", "v102");
		assertEquals("商家：安车汽车服务中心(岗顶店)", text(a, R.id.order_title_text));
		assertEquals("粤A12345", a.carPlateView.getValue());
		View row = ((ViewGroup) a.findViewById(R.id.orderItem_listView)).getChildAt(0);
		// Decrease at quantity 1 keeps 1 and increase gives 2, so the total is 2 × 35.00 = 70.00.
		click(row.findViewById(R.id.decrease_button));
		click(row.findViewById(R.id.increase_button));
		assertEquals("2", text(row, R.id.quantity_text));
		assertEquals("70.00", text(a, R.id.order_bottom_price));

		click(a.findViewById(R.id.order_bottom_yuyueltime));
		// Picking a time starts the reservation screen with type 2; its answer is then fed back
		// with receiveResult.
		Intent reserve = next(StoreReservateActivity.class);
		assertEquals(2, reserve.getIntExtra("reservateType", 0));
		ReservationInfoItem slot = new ReservationInfoItem();
		slot.setBeginTime("10:00");
		// The slot is tied to the first order item the reservation screen was given.
		slot.setOrderItemIds(((List<OrderItem>) reserve.getSerializableExtra("orderItems")).get(0).getId());
		ReservationInfo ri = new ReservationInfo();
		// The date as a yyyyMMdd number plus the slot's begin time shows as 2030-01-05 10:00.
		ri.setTheDate(20300105);
		ri.setItems(new ArrayList<ReservationInfoItem>(Arrays.asList(slot)));
		shadowOf(a).receiveResult(reserve, Activity.RESULT_OK,
				new Intent().putExtra("riList", new ArrayList<ReservationInfo>(Arrays.asList(ri))));
		assertEquals("2030-01-05 10:00", text(a, R.id.order_bottom_yuyueltime));

		((TextView) a.findViewById(R.id.order_bottom_fuzhu)).setText("下午三点到店");
		// The second bottom radio submits; the newest server order must carry the remark, the
		// total of 70, the reserved flag on its item and a password of the store id followed by
		// six digits.
		click(a.findViewById(R.id.bottomradio2));
		Map<?, ?> order = lastOrder();
		assertEquals("下午三点到店", order.get("regUserWords"));
		assertEquals(70.0, ((Number) order.get("newPrice")).doubleValue(), 0);
		assertEquals(1, ((Map<?, ?>) ((List<?>) order.get("items")).get(0)).get("hasReserved"));
		assertTrue(((String) order.get("orderPassword")).matches("s1\\d{6}"));
		// On success the draft starts the detail, sets RESULT_OK and closes.
		Intent detail = next(OrderFormDetail.class);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		OrderFormDetail d = start(OrderFormDetail.class, detail);
		// The detail shows the password without its leading "s1".
		assertEquals(((String) order.get("orderPassword")).substring(2), text(d, R.id.order_password));
		assertEquals(View.VISIBLE, d.findViewById(R.id.operation_layout).getVisibility());
		click(d.findViewById(R.id.back_to_list));
		next(MyOrderFormActivity.class);
		assertTrue(d.isFinishing());
	}

	@Test
	public void theBestCouponIsClaimedAndAppliedAndAnotherChosenOneIsWhatTheServerTakesOff() {
		saveLogin(true);
		CommitOrderActivity a = draft("s1", "v101");
		// v101 costs 298.00, and the best coupon is claimed and applied at once: 298 - 30 = 268.
		assertEquals("满200减30", text(a, R.id.input_coupon));
		assertEquals("268.00", text(a, R.id.order_bottom_price));

		click(a.findViewById(R.id.input_coupon));
		Intent choose = next(SelectCouponActivity.class);
		assertEquals("s1", ((OrderInfo) choose.getSerializableExtra("orderInfo")).getStoreId());
		// The fourth coupon the server lists, turned into a CouponDetail by a JSON round trip;
		// choosing it gives 298 - 20 = 278.
		CouponDetail other = JSON.parseObject(JSON.toJSONString(serverList("couponDetails").get(3)), CouponDetail.class);
		shadowOf(a).receiveResult(choose, Activity.RESULT_OK,
				new Intent().putExtra("couponDetails", new ArrayList<CouponDetail>(Arrays.asList(other))));
		assertEquals("新用户立减20元", text(a, R.id.input_coupon));
		assertEquals("278.00", text(a, R.id.order_bottom_price));

		// The first bottom radio also submits; the server takes 278 and records the chosen
		// coupon's id.
		click(a.findViewById(R.id.bottomradio1));
		assertEquals(278.0, ((Number) lastOrder().get("newPrice")).doubleValue(), 0);
		assertEquals(other.getId(), lastOrder().get("couponId"));

		a = draft("s1", "v101"); // the coupon once used is refused
		click(a.findViewById(R.id.input_coupon));
		shadowOf(a).receiveResult(next(SelectCouponActivity.class), Activity.RESULT_OK,
				new Intent().putExtra("couponDetails", new ArrayList<CouponDetail>(Arrays.asList(other))));
		click(a.findViewById(R.id.bottomradio1));
		// The refusal leaves five orders on the server and the draft open.
		assertEquals("该优惠券不能用于此订单", toast());
		assertEquals(5, serverList("orders").size());
		assertFalse(a.isFinishing());
	}

	@Test
	public void couponsThatCutNothingAreNotChosen() {
		saveLogin(true);
		// Zeroing cutDownMoney in both lists leaves no coupon that cuts anything, so none is
		// applied and the full 298.00 stays.
		for (String list : new String[] { "coupons", "couponDetails" }) {
			for (Object coupon : serverList(list)) {
				((Map<String, Object>) coupon).put("cutDownMoney", 0);
			}
		}
		CommitOrderActivity a = draft("s1", "v101");
		assertEquals("暂无可使用的优惠券", text(a, R.id.input_coupon));
		assertEquals("298.00", text(a, R.id.order_bottom_price));
	}

	@Test
	public void aSubmitBeforeTheLoginAsksForItAndBuildsTheOrderOnceLoggedIn() {
		CommitOrderActivity a = draft("s1", "v102");
		// Without a saved login the draft starts the login screen at once, and the time button and
		// the submit each start it again.
		next(LoginActivity.class);
		click(a.findViewById(R.id.order_bottom_yuyueltime));
		next(LoginActivity.class);
		// A valid plate, so the submit reaches the login check and not the plate check.
		a.carPlateView.setValue("粤A12345");
		click(a.findViewById(R.id.bottomradio2));
		next(LoginActivity.class);
		saveLogin(true); // logged in on the login screen
		// The first submit after the login only fills the draft, one v102 at 35.00; the second
		// submits it, making the fifth order.
		click(a.findViewById(R.id.bottomradio2));
		assertEquals("35.00", text(a, R.id.order_bottom_price));
		click(a.findViewById(R.id.bottomradio2));
		assertEquals(5, serverList("orders").size());
	}

	@Test
	public void aWrongPlateIsRefusedAndALostLoginClosesTheDialogAndOpensTheLoginScreen() {
		saveLogin(true);
		CommitOrderActivity a = draft("s1", "v102");
		// Seven characters, one short, are refused with a toast before any request.
		a.carPlateView.setValue("粤A1234");
		click(a.findViewById(R.id.bottomradio2));
		assertEquals("请输入正确的车牌", toast());

		a.carPlateView.setValue("粤A12345");
		// The server forgets its sessions and the saved password is wrong, so the re-login fails:
		// the dialog must close, the login screen open and the count stay at four.
		server("dropSessions");
		app.settings.putString("keyLoginPassword", "000000");
		click(a.findViewById(R.id.bottomradio2));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		next(LoginActivity.class);
		assertEquals(4, serverList("orders").size());
	}

	/** the list's row as it shows it */
	static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	static int rows(ListView list) {
		// Counts only the data rows by unwrapping the header and footer adapter around them.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** scrolls the list to its last row and lets it stop there */
	static void scrollToEnd(ListView list) {
		// A 4000-pixel-high layout shows every row, so the last one is visible; then the idle
		// scroll state goes straight to the list's listener, as on a scroll that stops.
		list.layout(0, 0, 480, 4000);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle();
	}

	@Test
	public void myOrdersLogInFirstCountPageAndStartAgainFromPageOneOnReturn() {
		saveLogin(false);
		ActivityController<MyOrderFormActivity> c = Robolectric.buildActivity(MyOrderFormActivity.class,
				new Intent(app, MyOrderFormActivity.class)).create();
		MyOrderFormActivity a = c.get();
		// The page size is set between create and start, so the first load already asks for two
		// orders a page.
		a.pageSize = 2;
		c.start().resume().visible();
		idle();
		// Two unpaid rows on the first page, while the tabs show the server's totals, two each.
		assertEquals(2, rows(a.unpaidList));
		assertEquals("未完成(2)", a.unpaidTab.getText().toString());
		assertEquals("已完成(2)", a.paidTab.getText().toString());

		// Scrolling to the end loads the next page, after which the paid list holds two rows.
		scrollToEnd(a.unpaidList);
		assertEquals(2, rows(a.paidList));
		// Pausing and resuming reloads from page one, so the paid list is empty until the next
		// scroll.
		c.pause().resume();
		idle();
		assertEquals(0, rows(a.paidList));
		scrollToEnd(a.unpaidList);
		assertEquals(2, rows(a.paidList));
		scrollToEnd(a.unpaidList);
		// Another scroll finds nothing more: hasMore turns false and the footer is hidden.
		assertFalse(a.hasMore);
		assertEquals(View.GONE, a.unpaidList.findViewById(R.id.xlistview_footer_content).getVisibility());

		// The tabs switch which of the two lists is visible.
		click(a.paidTab);
		assertEquals(View.VISIBLE, a.paidList.getVisibility());
		assertEquals(View.GONE, a.unpaidList.getVisibility());
	}

	/** my orders as the user center opens them; the paid tab shown */
	MyOrderFormActivity orders() {
		saveLogin(true);
		MyOrderFormActivity a = start(MyOrderFormActivity.class, new Intent(app, MyOrderFormActivity.class));
		click(a.paidTab);
		return a;
	}

	@Test
	public void anOrderRowShowsItsPasswordQrCodeNavigatesAndOpensTheDetail() {
		// The first paid order as seeded: number, six-digit password and price.
		View row = row(orders().paidList, 0);
		assertEquals("20140520000103", text(row, R.id.productid));
		assertEquals("310274", text(row, R.id.password));
		assertEquals("￥190.00", text(row, R.id.price));
		click(row.findViewById(R.id.qr_code_btn));
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());

		// detail_button starts navigation to the order's store; clicking the row itself opens the
		// detail with the order under "orderform".
		click(row.findViewById(R.id.detail_button));
		assertEquals("安车汽车服务中心(岗顶店)", next(BNavigatorActivity.class).getStringExtra(BaiduNaviManager.END_NAME));
		click(row);
		assertEquals("20140520000103", ((OrderInfo) next(OrderFormDetail.class)
				.getSerializableExtra("orderform")).getOrderSn());
	}

	/**
	 * Opens the detail of the given paid row and returns its controller, so a test can pause and
	 * resume it to reload.
	 */
	ActivityController<OrderFormDetail> detail(MyOrderFormActivity list, int row) {
		click(row(list.paidList, row));
		ActivityController<OrderFormDetail> c = Robolectric.buildActivity(OrderFormDetail.class, next(OrderFormDetail.class)).setup();
		idle();
		return c;
	}

	@Test
	public void theDetailShowsItemsStoreCouponAndPasswordAndNavigates() {
		MyOrderFormActivity list = orders();
		OrderFormDetail d = detail(list, 0).get();
		assertEquals("310274", text(d, R.id.order_password));
		assertEquals("广州市天河区天河路592号", text(d, R.id.store_address));
		ViewGroup items = (ViewGroup) d.findViewById(R.id.order_items);
		assertEquals("￥70.00", text(items.getChildAt(0), R.id.OrderItemPrice));
		assertEquals("2014-05-21", text(items.getChildAt(0), R.id.TvOrderDate));
		// The first item has no comment yet and offers one; the second already has one.
		assertEquals("评论", text(items.getChildAt(0), R.id.BtOrderCritique));
		assertEquals("查看评论", text(items.getChildAt(1), R.id.BtOrderCritique));
		// The first order used no coupon, so the coupon block is hidden; the second used the 20
		// coupon.
		assertEquals(View.GONE, d.findViewById(R.id.coupon_layout).getVisibility());
		// store_navi shows a popup, while contact starts navigation.
		click(d.findViewById(R.id.store_navi));
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
		click(d.findViewById(R.id.contact));
		next(BNavigatorActivity.class);

		d = detail(list, 1).get();
		assertEquals(View.VISIBLE, d.findViewById(R.id.coupon_layout).getVisibility());
		assertEquals("新用户立减20元", text(d, R.id.coupon_name));
		assertEquals("减￥20.0", text(d, R.id.cut_down_amount));

		// The unpaid tab is clicked by its label, which carries the count; an unpaid order offers
		// reserve, with reservation type 3 where the draft used 2.
		click(list, "未完成(2)");
		click(row(list.unpaidList, 0));
		d = start(OrderFormDetail.class, next(OrderFormDetail.class));
		assertEquals(View.VISIBLE, d.findViewById(R.id.reserve).getVisibility());
		click(d.findViewById(R.id.reserve));
		assertEquals(3, next(StoreReservateActivity.class).getIntExtra("reservateType", 0));
	}

	@Test
	public void aDoneServiceIsRatedOnceAndTheDetailThenOffersItsComments() {
		MyOrderFormActivity list = orders();
		ActivityController<OrderFormDetail> c = detail(list, 0);
		OrderFormDetail d = c.get();
		click(((ViewGroup) d.findViewById(R.id.order_items)).getChildAt(0).findViewById(R.id.BtOrderCritique));
		Intent comment = next(ServiceComentsActivity.class);
		ServiceComentsActivity s = start(ServiceComentsActivity.class, comment);
		assertEquals("精致洗车", text(s, R.id.serviceItemName));
		((RatingBar) s.findViewById(R.id.ratingBar)).setRating(4);
		((TextView) s.findViewById(R.id.commentString)).setText("洗得很干净");
		// A rating of 4 and the text are sent; the server keeps them as its newest appraisal.
		click(s.findViewById(R.id.send_comment));
		assertEquals("提交成功", toast());
		assertTrue(s.isFinishing());
		Map<?, ?> saved = (Map<?, ?>) serverList("appraisals").get(serverList("appraisals").size() - 1);
		assertEquals("洗得很干净", saved.get("appraise"));
		assertEquals(4, saved.get("score"));

		// The same intent again: this service is already rated, so the send fails and the screen
		// stays.
		s = start(ServiceComentsActivity.class, comment);
		click(s.findViewById(R.id.send_comment));
		assertEquals("提交失败", toast());
		assertFalse(s.isFinishing());
		// With the HTTP client's connections shut down the send fails too, and its dialog must not
		// stay open.
		app.czbbbHttpClient.getConnectionManager().shutdown();
		click(s.findViewById(R.id.send_comment));
		assertEquals("提交失败", toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The client is cleared before the detail reloads on resume; the first item then offers
		// its comments, which open the service page with isFromDetail 1.
		app.czbbbHttpClient = null;
		c.pause().resume();
		idle();
		View first = ((ViewGroup) d.findViewById(R.id.order_items)).getChildAt(0);
		assertEquals("查看评论", text(first, R.id.BtOrderCritique));
		click(first.findViewById(R.id.BtOrderCritique));
		assertEquals(1, next(ServiceItemActivity.class).getIntExtra("isFromDetail", 0));
	}

	/** an order as the server gives it (46) */
	OrderInfo order(String id) {
		// The id goes under "orderId" with request "46", and the answer becomes an OrderInfo by a
		// JSON round trip.
		Object data = app.service.postOrderData(Collections.singletonMap("orderId", id), "46").getData();
		return JSON.parseObject(JSON.toJSONString(data), OrderInfo.class);
	}

	@Test
	public void theScreensNothingStartsShowTheirOrderWhenStartedWithTheirIntent() {
		saveLogin(true);
		OrderInfo done = order("o3");
		// OrderCompleteFragment is an activity here, started straight from its intent with the
		// completed order o3.
		OrderCompleteFragment c = start(OrderCompleteFragment.class, new Intent(app, OrderCompleteFragment.class).putExtra("orderInfo", done));
		assertEquals("订单号：20140520000103", text(c, R.id.order_title_text));
		View item = ((ListView) c.findViewById(R.id.item_listView)).getAdapter().getView(0, null, null);
		assertEquals("精致洗车[美容]", text(item, R.id.name_view));
		assertEquals("[预约时间]2014-05-21", text(item, R.id.reservate_view));
		click(c.findViewById(R.id.back_order_list));
		next(MyOrderFormActivity.class);
		assertTrue(c.isFinishing());

		// The order's items go under "ol" with orderHasCreated 0; once idle the screen lists ten
		// date tabs and its loading dialog is gone.
		ReservateActivity r = start(ReservateActivity.class, new Intent(app, ReservateActivity.class)
				.putExtra("ol", new ArrayList<OrderItem>(done.getItems())).putExtra("orderHasCreated", 0));
		assertEquals("商家名称：安车汽车服务中心(岗顶店)", text(r, R.id.reserve_store_name));
		assertEquals("用时30分钟", text(r, R.id.with_water_duration));
		assertEquals("四轮定位", text(r, R.id.without_water_items));
		assertEquals(10, ((ViewGroup) r.findViewById(R.id.reserve_date_tabs)).getChildCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Submitting needs a time for both the with-water and the without-water items; only with
		// both boxes ticked is the result set, with one summary each.
		click(r, "提交预约");
		assertEquals("请选择预约时间！", toast());
		click(row(r.timeListView, 0).findViewById(R.id.ReserveCheckBox1));
		click(r, "提交预约"); // the time without water is still missing
		assertEquals("请选择预约时间！", toast());
		click(row(r.timeListView, 1).findViewById(R.id.ReserveCheckBox2));
		click(r, "提交预约");
		assertEquals(2, ((List<?>) shadowOf(r).getResultIntent().getSerializableExtra("riList")).size());

		OrderItem elsewhere = done.getItems().get(0);
		elsewhere.setStoreId("s9"); // a store that the server does not know gives no slots
		r = start(ReservateActivity.class, new Intent(app, ReservateActivity.class)
				.putExtra("ol", new ArrayList<OrderItem>(Arrays.asList(elsewhere))).putExtra("orderHasCreated", 0));
		assertEquals("无预约信息！", toast());
		// Even without slots, the first summary carries today's date as CommonUtils.toDateNumber
		// gives it.
		assertEquals(CommonUtils.toDateNumber(new Date()), r.summaries.get(0).getTheDate());
	}
}
