/*
 * Tests the store page, StoreActivity hosting StoreFragment, against the stub server's seeded
 * stores s1 to s4, with s9 unknown. Helpers open the page the way other screens do, set up a saved
 * login, and read or change the server's stored objects. Because store() returns the server's own
 * map, a test can alter a store's phone, photos, location or services before opening it and see
 * the page react. next() takes one started activity from the application's queue per call, so
 * tests that start several must drain them in order.
 */
package com.garrilin.czbbb.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.list.ChatActivity;
import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.activity.orderform.CommitOrderActivity;
import com.garrilin.czbbb.model.ServiceItem;
import com.garrilin.czbbb.model.StoreInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The store page (StoreActivity with StoreFragment) against the stub server. */
public class StoreActivityTest extends AppTestBase {

	/**
	 * Builds and resumes the activity, lets its requests finish, and hands back its store
	 * fragment, which holds the views the tests read.
	 */
	static StoreFragment open(Intent intent) {
		StoreActivity a = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
		idle();
		return a.storeInfoFragment;
	}

	/** as the search, favourites, chat and messages open it */
	StoreFragment open(String storeId) {
		return open(new Intent(app, StoreActivity.class).putExtra("storeId", storeId));
	}

	/** the seeded user's saved login; loggedIn: the app has logged in with it at its start */
	void savedLogin(boolean loggedIn) {
		// Without loggedIn the credentials are only stored, and app.user stays null until a screen
		// logs in with them.
		app.settings.putString("keyLoginUserId", "13800138000");
		app.settings.putString("keyLoginPassword", "246810");
		if (loggedIn) {
			app.onCreate();
			idle();
		}
	}

	/** the seeded store's object in the server's state */
	@SuppressWarnings("unchecked")
	static Map<String, Object> store(String id) {
		// The map is the server's live state: put, remove or clear on it changes what the next
		// request returns.
		return (Map<String, Object>) server("find", "stores", "id", id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static int shown(View root, int id) {
		return root.findViewById(id).getVisibility();
	}

	/** the names of the service rows shown */
	static List<String> services(StoreFragment f) {
		List<String> names = new ArrayList<String>();
		// Only laid-out children are read, and rows whose selection layout is hidden are not
		// counted as services.
		for (int i = 0; i < f.serviceList.getChildCount(); i++) {
			View row = f.serviceList.getChildAt(i);
			if (shown(row, R.id.item_selct_layout) == View.VISIBLE) {
				names.add(text(row, R.id.item_name));
			}
		}
		return names;
	}

	/** a radio button reports no click of its own */
	static void tab(StoreFragment f, int id) {
		f.rootView.findViewById(id).performClick();
		// Lets the tab change refilter the list before the caller reads it.
		idle();
	}

	Intent next() {
		// Each call takes the next started activity from the queue, so the calls must match the
		// starts in order.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void theStoreFromTheListIsLoadedAndShownWithItsFirstBusinessType() {
		app.mapPoint = new GeoPoint(23135200, 113320000); // 2.3 km west of the store
		StoreInfo fromList = new StoreInfo();
		fromList.setId("s1");
		// A StoreInfo holding only the id, as the store list passes it; the rest is loaded.
		View page = open(new Intent(app, StoreActivity.class).putExtra("storeInfo", fromList)).rootView;
		assertEquals("安车汽车服务中心(岗顶店)", text(page, R.id.textStoreName));
		assertEquals("岗顶广州市天河区天河路592号", text(page, R.id.textStoreAddress));
		// The distance is shown in kilometres with one decimal.
		assertEquals("2.3km", text(page, R.id.textStoceDistance));
		assertEquals(5, (int) ((android.widget.RatingBar) page.findViewById(R.id.ratingCallService)).getRating());
		assertEquals("满200减30", text(page, R.id.textCoupon1));
		assertEquals(View.VISIBLE, shown(page, R.id.layoutCoupon1));
		assertEquals(View.VISIBLE, shown(page, R.id.textCapability));
		assertEquals(View.VISIBLE, shown(page, R.id.textOnline));
		// The server's seenCount reads 129 after the visit; 129L boxes to Long, so the count must
		// be stored as a Long.
		assertEquals(129L, store("s1").get("seenCount"));
		// The first business type tab starts checked, and the accessories tab is hidden.
		assertEquals(R.id.btnServiceWater, ((android.widget.RadioGroup) page.findViewById(R.id.radioServiceType)).getCheckedRadioButtonId());
		assertEquals(View.GONE, shown(page, R.id.btnServiceAccessories));
	}

	@Test
	public void aStoreThatIsNoPartnerHidesItsOffersAndAnUnknownOneIsToldOf() {
		// s3 is shown by name but without coupon tag, reservation, online chat, share or
		// favourite.
		View page = open("s3").rootView;
		assertEquals("靓车坊汽车美容(北京路店)", text(page, R.id.textStoreName));
		for (int id : new int[] { R.id.textCouponTag, R.id.textCapability, R.id.textOnline, R.id.btnShareStore, R.id.btnFavoriteStore }) {
			assertEquals(View.GONE, shown(page, id));
		}
		// An unknown id loads nothing, and only a toast tells of it.
		open("s9");
		assertEquals("门店不存在", toast());
	}

	@Test
	public void thePhotosArePagedWithTheIndicatorAndNoPhotoShowsTheBackground() {
		StoreFragment f = open("s1");
		assertEquals(2, f.photoPager.getAdapter().getCount());
		((List<?>) store("s2").get("photos")).clear();
		// With no photos the pager still has one page, the background.
		assertEquals(1, open("s2").photoPager.getAdapter().getCount());
	}

	@Test
	public void theTipShowsOnTheFirstVisitOnly() {
		StoreFragment f = open("s1");
		assertEquals(View.VISIBLE, shown(f.rootView, R.id.laySrroeTip));
		click(f.rootView.findViewById(R.id.imageClose));
		assertEquals(View.GONE, shown(f.rootView, R.id.laySrroeTip));
		// A second page for the same store keeps the tip closed, so the closing is stored beyond
		// this instance.
		assertEquals(View.GONE, shown(open("s1").rootView, R.id.laySrroeTip));
	}

	@Test
	public void theBusinessTypeTabsFilterTheServices() {
		StoreFragment f = open("s1");
		assertEquals(Arrays.asList("精致洗车"), services(f)); // 美容, the with-water tab, first
		tab(f, R.id.btnServiceGas);
		assertEquals(Arrays.asList("小保养(机油+机滤)"), services(f));
		tab(f, R.id.btnServiceBeauty);
		assertEquals(Arrays.asList("四轮定位"), services(f));
	}

	@Test
	public void pickedServicesAreOrderedAndClearedWhenTheOrderIsDone() {
		savedLogin(true);
		StoreFragment f = open("s1");
		click(f.rootView.findViewById(R.id.btnConfirmOrder));
		assertEquals("请先选择服务", toast());
		// Picks the water tab's service, then the gas tab's one; the selection survives the tab
		// change, and the count shows 2.
		click(f.serviceList.getChildAt(1).findViewById(R.id.item_select_btn));
		tab(f, R.id.btnServiceGas);
		click(f.serviceList.getChildAt(0).findViewById(R.id.item_select_btn));
		assertEquals("2", text(f.rootView, R.id.textBuyCount));

		click(f.rootView.findViewById(R.id.btnConfirmOrder));
		// The order screen is started for a result, and the buy list keeps the order of picking:
		// v102, then v101.
		Intent order = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
		assertEquals(CommitOrderActivity.class.getName(), order.getComponent().getClassName());
		List<?> items = (List<?>) order.getSerializableExtra("buylist");
		assertEquals("v102", ((ServiceItem) items.get(0)).getId());
		assertEquals("v101", ((ServiceItem) items.get(1)).getId());
		assertEquals("s1", ((StoreInfo) order.getSerializableExtra("storeInfo")).getId());

		// An OK result from the order screen empties the selection.
		shadowOf(f.getActivity()).receiveResult(order, Activity.RESULT_OK, null);
		assertTrue(f.selectedServices.isEmpty());
	}

	@Test
	public void aServiceNameOpensItsDetail() {
		StoreFragment f = open("s1");
		click(f.serviceList.getChildAt(1).findViewById(R.id.item_name));
		Intent detail = next();
		assertEquals(ServiceItemActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("v102", ((ServiceItem) detail.getSerializableExtra("service")).getId());
	}

	/** the phone sheet's rows */
	static ListView phoneSheet() {
		// The latest dialog shown, which here is the phone sheet.
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.phone_list);
	}

	@Test
	public void callingListsTheStoresNumbersAndDialsTheOneTapped() {
		StoreFragment f = open("s1");
		click(f.rootView.findViewById(R.id.btnCallService));
		ListView sheet = phoneSheet();
		// One number plus a cancel row as the last item.
		assertEquals(2, sheet.getAdapter().getCount());
		assertEquals("取  消", sheet.getAdapter().getItem(1));
		sheet.performItemClick(null, 0, 0);
		Intent call = next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// ACTION_CALL dials the number at once instead of opening the dialer.
		assertEquals("tel:020-38861234", call.getDataString());
	}

	@Test
	public void severalNumbersAreSplitAndNoNumberIsToldOf() {
		// Five numbers split at 、, space, / and comma, plus the cancel row, make six rows.
		store("s1").put("phone", "020-1、020-2 020-3/020-4,020-5");
		click(open("s1").rootView.findViewById(R.id.btnCallService));
		assertEquals(6, phoneSheet().getAdapter().getCount());
		// An empty phone shows a toast instead of the sheet.
		store("s2").put("phone", "");
		click(open("s2").rootView.findViewById(R.id.btnCallService));
		assertEquals("该商家未提供电话咨询", toast());
	}

	@Test
	public void chatLogsInWithTheSavedLoginFirst() {
		savedLogin(false);
		StoreFragment f = open("s1");
		// The saved login has not been used yet; tapping chat logs in with it before opening the
		// chat.
		assertNull(app.user);
		click(f.rootView.findViewById(R.id.textOnline));
		assertEquals("13800138000", app.user.getTelephone());
		Intent chat = next();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("s1", chat.getStringExtra("storeId"));
	}

	@Test
	public void reservingLogsInFirstAndAGuestGoesToTheLoginScreen() {
		StoreFragment f = open("s1");
		click(f.rootView.findViewById(R.id.textCapability));
		Intent login = next();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The login screen carries, in nextIntent, a PendingIntent for the reservation screen it
		// goes on to.
		Intent after = shadowOf((PendingIntent) login.getParcelableExtra("nextIntent")).getSavedIntent();
		assertEquals(StoreReservateActivity.class.getName(), after.getComponent().getClassName());

		savedLogin(false);
		click(f.rootView.findViewById(R.id.textCapability));
		Intent reserve = next();
		assertEquals(StoreReservateActivity.class.getName(), reserve.getComponent().getClassName());
		assertEquals("s1", ((StoreInfo) reserve.getSerializableExtra("store")).getId());
	}

	/** what the login screen goes on to */
	Intent afterLogin() {
		// Takes the next started activity, a login screen, and unwraps the intent it will go on
		// to.
		return shadowOf((PendingIntent) next().getParcelableExtra("nextIntent")).getSavedIntent();
	}

	@Test
	public void aGuestsLoginGoesOnToTheStoreLastTapped() {
		// Three guest actions on s1 each start a login screen; the three next() calls below drain
		// them, so the checks that follow read only later starts.
		click(open("s1").rootView.findViewById(R.id.textOnline));
		click(open("s1").rootView.findViewById(R.id.textCapability));
		StoreFragment f = open("s1");
		click(f.serviceList.getChildAt(1).findViewById(R.id.item_select_btn));
		click(f.rootView.findViewById(R.id.btnConfirmOrder));
		next();
		next();
		next();
		f = open("s3");
		click(f.serviceList.getChildAt(1).findViewById(R.id.item_select_btn));
		click(f.rootView.findViewById(R.id.btnConfirmOrder));
		// The later store's login goes on to s3, not the earlier s1.
		assertEquals("s3", ((StoreInfo) afterLogin().getSerializableExtra("storeInfo")).getId());
		f = open("s4");
		click(f.rootView.findViewById(R.id.textOnline));
		assertEquals("s4", afterLogin().getStringExtra("storeId"));
		click(f.rootView.findViewById(R.id.textCapability));
		assertEquals("s4", ((StoreInfo) afterLogin().getSerializableExtra("store")).getId());
	}

	@Test
	public void theMapShowsThisStoreAndATapAgainClosesIt() {
		StoreFragment f = open("s1");
		StoreActivity a = (StoreActivity) f.getActivity();
		click(f.rootView.findViewById(R.id.textCallReservation));
		assertTrue(a.mapFragment.isAdded());
		assertEquals("s1", ((StoreInfo) a.mapFragment.getArguments().getSerializable("store")).getId());
		// Calling toMap again, as a second tap does, removes the map; idle lets the transaction
		// run.
		a.toMap(null);
		idle();
		assertFalse(a.mapFragment.isAdded());

		// A store without a latitude cannot be mapped, and only a toast is shown.
		store("s2").remove("lat");
		click(open("s2").rootView.findViewById(R.id.textCallReservation));
		assertEquals("该商家缺少地理位置信息，无法在地图上显示", toast());
	}

	@Test
	public void theCouponTagShowsTheStoresCoupons() {
		StoreFragment f = open("s1");
		StoreActivity a = (StoreActivity) f.getActivity();
		click(f.rootView.findViewById(R.id.textCouponTag));
		assertTrue(a.couponFragment.isAdded());
		assertEquals("s1", ((StoreInfo) a.couponFragment.getArguments().getSerializable("store")).getId());

		click(f.rootView.findViewById(R.id.textCallReservation));
		click(f.rootView.findViewById(R.id.textCallReservation)); // the map closes, back to the coupons
		assertFalse(a.mapFragment.isAdded());
		assertTrue(a.couponFragment.isAdded());
		click(f.rootView.findViewById(R.id.textCouponTag)); // while they are shown
		// isVisible checks that the fragment is still on screen, not merely added.
		assertTrue(a.couponFragment.isVisible());
	}

	@Test
	public void sharingSendsTheStoreWithTheInviteNumber() {
		savedLogin(true);
		click(open("s1").rootView.findViewById(R.id.btnShareStore));
		Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The text is passed as the assertion's message, so a failure prints it.
		assertTrue(text, text.startsWith("我觉得这家安车汽车服务中心(岗顶店)"));
		assertTrue(text, text.endsWith("邀请码是：1"));
	}

	@Test
	public void favouriteIsAddedAfterTheConfirmationAndOnlyOnce() {
		savedLogin(true);
		StoreFragment f = open("s4");
		click(f.rootView.findViewById(R.id.btnFavoriteStore));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定收藏该商家?", text(confirm.getWindow().getDecorView(), R.id.textContent));
		click(confirm.findViewById(R.id.btnYes));
		assertEquals("收藏成功", toast());
		List<?> favourites = (List<?>) server("list", "favorites");
		// Index 2: the server already held two favourites, so this one is third.
		assertEquals("s4", ((Map<?, ?>) favourites.get(2)).get("storeId"));
		click(f.rootView.findViewById(R.id.btnFavoriteStore));
		assertEquals("你已收藏", toast());
		// The second tap adds nothing.
		assertEquals(3, favourites.size());
	}

	@Test
	public void theInfoDialogTellsHoursAddressBrandsAndIntroduction() {
		click(open("s1").rootView.findViewById(R.id.textAllComment));
		Dialog info = ShadowDialog.getLatestDialog();
		// Four labelled lines in a fixed order: hours, address, brands and introduction.
		assertEquals("【营业时间】08:30-18:00\n【地址】广州市天河区天河路592号\n【品牌】丰田,本田\n【简介】丰田、本田授权维修，原厂配件，免费检测。",
				text(info.getWindow().getDecorView(), R.id.info_text));
		click(info.findViewById(R.id.close_btn));
		assertFalse(info.isShowing());
	}

	@Test
	public void aStoreWithoutServicesCountsOneMoreWant() {
		((List<?>) store("s2").get("services")).clear();
		View page = open("s2").rootView;
		// With no services the page shows the empty layout with the want count.
		assertEquals(View.VISIBLE, shown(page, R.id.layoutNoService));
		assertEquals("5", text(page, R.id.textWantedCount));
		click(page.findViewById(R.id.btnCallBook));
		// Tapping the book button raises the count from 5 to 6 on screen and on the server, where
		// 6 must be stored as an Integer.
		assertEquals("6", text(page, R.id.textWantedCount));
		assertEquals(6, store("s2").get("wantedCount"));
	}
}
