/*
 * Exercises FavouriteActivity in its two modes, and LastViewActivity, using UserCenterBase's
 * start, next, text and server helpers. With number "1" the list holds the followed stores, and
 * each row's fav_btn unfollows after a confirm dialog. Each unfollow finishes the activity and
 * starts a fresh one, which the test opens through next(). Without extras the rows reserve
 * instead, taking the plate from car_plate. Paging is driven by scrolling and then firing the
 * list's scroll listener. Stores opened in StoreActivity are found again through the message
 * manager's last-viewed query, which the test polls.
 */
package com.garrilin.czbbb.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.activity.store.StoreActivity;
import com.garrilin.czbbb.activity.store.StoreReservateActivity;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.view.CarPlateView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Followed stores (unfollow and reserve modes) and the last viewed stores. */
public class FavouriteTest extends UserCenterBase {

	FavouriteActivity followed() {
		// number "1" selects the unfollow mode; start() with a null intent gives the reserve mode.
		return start(FavouriteActivity.class, new Intent(app, FavouriteActivity.class).putExtra("number", "1"));
	}

	/** the row of that favourite (the list's first row is its pull-to-refresh header) */
	static View row(FavouriteActivity a, int i) {
		// i counts favourites from 0 through the adapter, which is unlike list positions, where
		// the header comes first.
		return a.adapter.getView(i, null, a.listView);
	}

	static String name(View row) {
		return ((TextView) row.findViewById(R.id.fav_text)).getText().toString();
	}

	void unfollow(FavouriteActivity a, String warning) {
		// Always taps the first row; the dialog's message tells an ordinary follow from a store
		// the user is a member of.
		click(row(a, 0).findViewById(R.id.fav_btn));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(warning, shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Every confirmed unfollow finishes the activity; the tests open the restarted one from
		// next().
		assertTrue(a.isFinishing());
	}

	@Test
	public void followedStoresShowOpenAndAreUnfollowedMembersLeavingTheirMembership() {
		logIn();
		FavouriteActivity a = followed();
		assertEquals("我的关注", text(a, R.id.titletext));
		assertEquals(View.GONE, a.findViewById(R.id.plate_layout).getVisibility());
		assertEquals(2, a.adapter.getCount());
		assertEquals("靓车坊汽车美容(北京路店)", name(row(a, 0)));
		// The member icon shows only on the favourite where the user is a member, the second row.
		assertEquals(View.GONE, row(a, 0).findViewById(R.id.member_icon).getVisibility());
		assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.member_icon).getVisibility());
		// List position 1 is adapter row 0, just past the header, and its store is s3.
		a.listView.performItemClick(null, 1, 1);
		assertEquals("s3", next().getStringExtra("storeId"));

		unfollow(a, "您确定取消关注吗？需要时可以重新关注");
		assertEquals("取消成功", toast());
		assertNull(server("find", "favorites", "storeId", "s3"));
		a = start(FavouriteActivity.class, next());
		// With s3 gone, the remaining favourite, s1 (the membership), moves up to row 0.
		assertEquals("安车汽车服务中心(岗顶店)", name(row(a, 0)));

		unfollow(a, "您是该商家的会员，取消关注将会失去会员资格！");
		assertEquals("已退出会员，取消关注", toast());
		assertNull(server("find", "favorites", "storeId", "s1"));
		a = start(FavouriteActivity.class, next());
		// After the last favourite is removed the empty view is shown.
		assertEquals(View.VISIBLE, a.findViewById(R.id.favourite_empty).getVisibility());
	}

	@Test
	public void reserveModeTakesThePlateAndOpensTheStoresReservation() {
		logIn();
		FavouriteActivity a = start(FavouriteActivity.class, null);
		CarPlateView plate = (CarPlateView) a.findViewById(R.id.car_plate);
		// Reserve mode fills the plate field with the user's plate.
		assertEquals("粤A12345", plate.getValue());
		View reserve = row(a, 0).findViewById(R.id.fav_btn);
		assertEquals("立即预约", ((TextView) reserve).getText().toString());
		// A plate that is too short stops the reservation before anything is started.
		plate.setValue("粤A12");
		click(reserve);
		assertEquals("请输入正确的车牌", toast());

		plate.setValue("粤A12345");
		click(reserve);
		// The reservation is opened with the plate from the field and the whole StoreInfo of the
		// row.
		Intent booking = next();
		assertEquals(StoreReservateActivity.class.getName(), booking.getComponent().getClassName());
		assertEquals("粤A12345", booking.getStringExtra("carPlateNo"));
		assertEquals("s3", ((StoreInfo) booking.getSerializableExtra("store")).getId());
	}

	@Test
	public void aRefusedLoginAgainLeavesTheListEmpty() {
		logIn();
		// Sessions are dropped and the saved password is changed, so the repeat login is refused
		// and the list stays empty.
		server("dropSessions");
		app.settings.putString("keyLoginPassword", "000000");
		assertEquals(View.VISIBLE, followed().findViewById(R.id.favourite_empty).getVisibility());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aNextPageRefusedForTheLoginAsksForItAndAddsNothing() throws Exception {
		logIn();
		List<Object> favourites = (List<Object>) server("list", "favorites");
		// Pads the seeded favourites to 20 by cloning the first one with storeIds x2 to x19, so
		// the first page is full and a second page is asked for.
		for (int i = favourites.size(); i < 20; i++) {
			Object copy = favourites.get(0).getClass().getMethod("clone").invoke(favourites.get(0));
			((Map<String, Object>) copy).put("storeId", "x" + i);
			favourites.add(copy);
		}
		FavouriteActivity a = followed();
		assertEquals(20, a.adapter.getCount());
		server("dropSessions");
		app.settings.putString("keyLoginPassword", "000000");
		// Twenty half-height scrolls bring the list to its end before the scroll listener is
		// fired.
		for (int i = 0; i < 20; i++) {
			a.listView.scrollListBy(a.listView.getHeight() / 2);
		}
		SaveMoneyTest.scrolledToTheEnd(a.listView);
		// The page counter moves to 2 even though the request for that page is refused.
		assertEquals(2, a.page);
		// The refused login opens LoginActivity and adds no rows.
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
		assertEquals(20, a.adapter.getCount());
	}

	String lastViewed() {
		// Returns the id of the first row of the last-viewed query, or null when it is empty, and
		// closes the cursor either way.
		Cursor c = app.getMessageManager().queryLastViewed();
		String id = c.moveToFirst() ? c.getString(c.getColumnIndex("id")) : null;
		c.close();
		return id;
	}

	@Test
	public void openedStoresAreListedLatestFirstOpenAgainAndAreCleared() {
		// s2 is opened twice, so the list should hold it once, with the latest viewing first.
		for (String id : new String[] { "s2", "s1", "s2" }) {
			start(StoreActivity.class, new Intent(app, StoreActivity.class).putExtra("storeId", id));
			for (int i = 0; i < 500 && !id.equals(lastViewed()); i++) { // the page loads its store in an AsyncTask
				// Each wait is 10 ms, so at most 500 × 10 ms = 5 s is spent on one store.
				LockSupport.parkNanos(10000000);
				idle();
			}
		}
		LastViewActivity last = start(LastViewActivity.class, null);
		ListView list = (ListView) last.findViewById(R.id.lastListView);
		// Two rows, not three: reopening s2 does not add a second entry.
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("快修驿站(珠江新城店)", ((TextView) first.findViewById(R.id.store_name)).getText().toString());
		assertEquals("广州市天河区华夏路28号", ((TextView) first.findViewById(R.id.store_address)).getText().toString());
		next();
		click(list.getAdapter().getView(1, null, list));
		// The second row, s1, opens its store by storeId.
		assertEquals("s1", next().getExtras().get("storeId"));

		click(last, "清空");
		// Clearing empties the list at once.
		assertEquals(0, ((ListView) last.findViewById(R.id.lastListView)).getAdapter().getCount());
	}
}
