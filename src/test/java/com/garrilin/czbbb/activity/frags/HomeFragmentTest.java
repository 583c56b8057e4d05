/*
 * Covers the home tab inside MainActivity: picking a city, which is saved in the settings and kept
 * for later picks, and the ad pager, which advances by itself and opens either an ad's text or its
 * page. It also covers the car card with or without a user car, one shared request queue across
 * resumes, the coupon badge counting usable coupons, and joining a store from a scanned code.
 * pickCity is shared with other tests and plays the city list as a launching screen would use it.
 */
package com.garrilin.czbbb.activity.frags;

import static com.garrilin.czbbb.activity.frags.MainActivityTest.row;
import static com.garrilin.czbbb.activity.frags.MainActivityTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.city.CityListActivity;
import com.garrilin.czbbb.activity.qrcode.activity.CaptureActivity;
import com.garrilin.czbbb.activity.qrcode.camera.CaptureTest;
import com.garrilin.czbbb.activity.usercenter.AdViewActivity;
import com.garrilin.czbbb.model.CityInfo;
import com.readystatesoftware.viewbadger.BadgeView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The home tab inside MainActivity: city, ads, car card, coupon badge, scan to join a store. */
public class HomeFragmentTest extends AppTestBase {

	MainActivity start() {
		return MainActivityTest.main(new Intent(app, MainActivity.class));
	}

	/** logs in the seed user the app's way: saved phone and code, then the auto-login at start */
	void logIn() {
		// Unlike the other tests, this helper saves the phone and code and also runs onCreate, so
		// the auto-login happens now.
		app.settings.putString("keyLoginUserId", "13800138000");
		app.settings.putString("keyLoginPassword", "246810");
		app.onCreate();
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** opens the city list the way the launching screen did, picks the row; the result goes back */
	public static void pickCity(Activity from, int row) {
		// The city list is started for a result, so its intent is read from the activities started
		// for a result.
		Intent open = shadowOf(from).getNextStartedActivityForResult().intent;
		assertEquals(CityListActivity.class.getName(), open.getComponent().getClassName());
		CityListActivity list = Robolectric.buildActivity(CityListActivity.class, open).setup().get();
		idle();
		ListView rows = (ListView) list.findViewById(R.id.cityListView);
		// The row's own view is passed to the click because the list's click handler may read the
		// clicked view.
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
		assertTrue(list.isFinishing());
		// The city returned in the result must be the one shown in the tapped row.
		assertEquals(((TextView) rows.getAdapter().getView(row, null, rows).findViewById(R.id.cityName)).getText().toString(),
				((CityInfo) shadowOf(list).getResultIntent().getSerializableExtra("city")).getName());
		// Delivering the result to the launching screen plays the return from the list. idle()
		// lets the screen update.
		shadowOf(from).receiveResult(open, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		idle();
	}

	@Test
	public void theCityButtonPicksACityOfMethod70WhichIsSavedAndShown() {
		MainActivity m = start();
		assertEquals("城市", text(m, R.id.cityButton));
		click(m.findViewById(R.id.cityButton));
		pickCity(m, 1);
		assertEquals("深圳", text(m, R.id.cityButton));
		assertEquals("2", app.settings.getString("keyCityId", null));
		assertEquals(2, app.city.getId());

		((List<?>) state().get("cities")).remove(0); // the list is kept: the server is not asked again
		click(m.findViewById(R.id.cityButton));
		pickCity(m, 0);
		assertEquals("广州", text(m, R.id.cityButton));
		assertEquals("广州", app.settings.getString("keyCityName", null));
	}

	@Test
	public void runningAdsOfMethod140ScrollByThemselvesATapShowsItsTextElseItsPage() {
		row("ads", 0).put("adText", "");
		MainActivity m = start();
		HomeFragment home = (HomeFragment) m.indexFragment;
		assertEquals(2, home.adPager.getAdapter().getCount());
		assertEquals(0, home.adPager.getCurrentItem());
		click(((BannerPagerAdapter) home.adPager.getAdapter()).images.get(0));
		Intent ad = shadowOf(app).getNextStartedActivity();
		assertEquals(AdViewActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals("新用户注册送20元券", ad.getStringExtra("text"));

		// The pager moves on after 4000 ms, from item 0 to 1. With two ads the next move wraps
		// back to item 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertEquals(1, home.adPager.getCurrentItem());
		click(((BannerPagerAdapter) home.adPager.getAdapter()).images.get(1));
		ad = shadowOf(app).getNextStartedActivity();
		// This ad has no text, so the tap opens the ad view with its page address instead.
		assertNull(ad.getStringExtra("text"));
		assertEquals("http://www.carservice.example/ad/1.html", ad.getStringExtra("url"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertEquals(0, home.adPager.getCurrentItem());
	}

	@Test
	public void theCarCardShowsTheUsersCarOrAsksForOne() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
		idle();
		MainActivity m = c.get();
		// With no user, both car fields are empty.
		assertEquals("", text(m, R.id.carModelText) + text(m, R.id.plateNoText));
		logIn();
		c.pause().resume();
		idle();
		assertEquals("丰田卡罗拉 粤A12345", text(m, R.id.carModelText) + " " + text(m, R.id.plateNoText));
		// Counting Volley dispatcher threads before and after a resume shows that no new request
		// queue is made on each resume.
		int dispatchers = volleyThreads();
		c.pause().resume(); // the car logo loads through the fragment's one request queue
		idle();
		assertEquals(dispatchers, volleyThreads());
		// A user without a car model gets the card's prompt to add a car.
		app.user.setMyCarModelName(null);
		c.pause().resume();
		idle();
		assertEquals("点击头像 建立属于自己的车库", text(m, R.id.carModelText) + " " + text(m, R.id.plateNoText));
	}

	static int volleyThreads() {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			n += t instanceof NetworkDispatcher ? 1 : 0;
		}
		return n;
	}

	static List<BadgeView> badges(View v) {
		List<BadgeView> shown = new ArrayList<BadgeView>();
		if (v instanceof BadgeView && v.getVisibility() == View.VISIBLE) {
			shown.add((BadgeView) v);
		}
		// The loop condition also tests for a ViewGroup, so a plain view ends the recursion
		// without a cast.
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			shown.addAll(badges(((android.view.ViewGroup) v).getChildAt(i)));
		}
		return shown;
	}

	static String badgeTexts(MainActivity m) {
		List<String> texts = new ArrayList<String>();
		for (BadgeView b : badges(m.getWindow().getDecorView())) {
			texts.add(b.getText().toString());
		}
		// Gives the visible badges' texts in tree order, for example "[3]" for one badge showing
		// 3, or "[]" when none shows.
		return texts.toString();
	}

	/** How many of the user's coupons the server (method 32, [J]) holds as usable (status 1). */
	int usable() {
		int usable = 0;
		Object held = app.service.getResult("32").getData();
		// A null answer counts as no coupons, so the expected badge is then empty.
		for (Object c : held == null ? new ArrayList<Object>() : (List<?>) held) {
			usable += Integer.valueOf(1).equals(((Map<?, ?>) c).get("status")) ? 1 : 0;
		}
		return usable;
	}

	@Test
	public void theCouponBadgeCountsTheUsableCouponsOnceAndGoesAtNone() {
		logIn();
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
		idle();
		// The expected text is computed from the server's answer, so the test holds for any seed
		// data: "[]" at zero, otherwise "[n]".
		String shown = usable() == 0 ? "[]" : "[" + usable() + "]";
		assertEquals(shown, badgeTexts(c.get()));
		// A second resume must show the same single badge, not a second one or a doubled count.
		c.pause().resume();
		idle();
		assertEquals(shown, badgeTexts(c.get()));
		Object held = state().get("couponDetails");
		// Clearing the server's coupon details, if there are any, brings the usable count to zero,
		// and the badge must go away.
		if (held != null) {
			((List<?>) held).clear();
		}
		c.pause().resume();
		idle();
		assertEquals("[]", badgeTexts(c.get()));
	}

	@Test
	public void scanningAStoresCodeJoinsItAsMemberACodeWithoutAStoreSaysSo() throws Exception {
		// The login is only saved here, with no onCreate, so the screen starts with whatever login
		// state the app already holds.
		app.settings.putString("keyLoginUserId", "13800138000");
		app.settings.putString("keyLoginPassword", "246810");
		MainActivity m = start();
		click(m.findViewById(R.id.openScanButton));
		Intent scan = shadowOf(m).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		// The scanner screen is handed a store code, and its result is delivered back to the main
		// screen as a real scan would be.
		CaptureTest.show(capture, "http://www.carservice.example/join?storeId=s2");
		shadowOf(m).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		idle();
		// the server's own answer (method 5, [H]) for another store that the user has not joined
		Map<String, Object> join = new HashMap<String, Object>();
		join.put("storeId", "s4");
		join.put("status", 1);
		// The expected toast follows from asking the server directly: ret 1 means a join succeeds.
		assertEquals(app.service.postData(join, "5").getRet() == 1 ? "加入会员成功" : "加入会员失败", toast());

		// Result code 22 is used here to deliver a result straight to the screen. An unknown store
		// id gives the failure toast.
		shadowOf(m).receiveResult(scan, 22, new Intent().putExtra("result", "http://www.carservice.example/join?storeId=s99"));
		idle();
		assertEquals("加入会员失败", toast());
		// A text that is not a store code gives the message that no store was found.
		shadowOf(m).receiveResult(scan, 22, new Intent().putExtra("result", "hello"));
		idle();
		assertEquals("未发现商家信息！", toast());

		// The join task is run after the home tab has been left. The test passes as long as that
		// run does not throw.
		click(m.findViewById(R.id.btn_n_nearStore)); // the home tab is left before a join is answered
		new JoinStoreTask((HomeFragment) m.indexFragment, "s2").run();
	}
}
