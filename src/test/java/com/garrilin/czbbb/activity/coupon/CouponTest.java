/*
 * Covers coupons against the stub server. It checks the user's coupons split into usable and
 * unusable tabs, and choosing a coupon for an order, where a claimable store coupon is claimed
 * before it is returned. It also checks a store's coupons claimed after a confirm dialog, and the
 * system coupons with paged loading. The helpers log in through the saved settings, start
 * activities and read the server's coupon records. The tests change those records to change what
 * the server answers next.
 */
package com.garrilin.czbbb.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.frags.MainActivityTest;
import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.activity.store.StoreActivity;
import com.garrilin.czbbb.model.CouponDetail;
import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.model.OrderInfo;
import com.garrilin.czbbb.model.OrderItem;
import com.garrilin.czbbb.model.StoreInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** My coupons, choosing one for an order, a store's and the system's coupons, against the stub server. */
public class CouponTest extends AppTestBase {

	/**
	 * Same saved-login start as the other tests. It must run before anything that needs the user.
	 */
	void logIn() {
		app.settings.putString("keyLoginUserId", "13800138000");
		app.settings.putString("keyLoginPassword", "246810");
		app.onCreate();
		idle();
	}

	<T extends Activity> T start(Class<T> type, Intent intent) {
		// setClass points the given intent at the activity, so callers only supply extras. idle()
		// lets the first load finish before checks.
		T a = Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
		idle();
		return a;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	String next() {
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	/** taps the claim dialog's confirm button */
	static void confirm() {
		// Taps the dialog's own confirm view by its id, because the dialog uses a custom layout
		// rather than the standard positive button.
		click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.alert_canfirm));
	}

	/**
	 * Looks up the server's coupon record by id. The tests write beGotQuantity into it to change
	 * what the server reports.
	 */
	static Map<String, Object> coupon(String id) {
		return (Map<String, Object>) server("find", "coupons", "id", id);
	}

	@Test
	public void myCouponsAreSplitIntoTabsRowsExpandAndAllCouponsOpensTheSystemCoupons() {
		logIn();
		CouponActivity a = start(CouponActivity.class, new Intent());
		ListView usable = a.findViewById(R.id.listView), unusable = a.findViewById(R.id.listView2);
		assertEquals(2, usable.getAdapter().getCount());
		View row = usable.getAdapter().getView(0, null, usable);
		assertEquals("洗车立减10元", text(row, R.id.coupon_name_tv));
		assertEquals("2030-06-30 到期", text(row, R.id.coupon_date_tv));
		assertEquals("美容", text(row, R.id.coupon_typetext_tv));
		assertEquals(View.GONE, row.findViewById(R.id.coupon_info).getVisibility());
		click(row.findViewById(R.id.big_relativelayout));
		assertEquals(View.VISIBLE, row.findViewById(R.id.coupon_info).getVisibility());

		click(a.findViewById(R.id.button2));
		assertEquals(View.GONE, usable.getVisibility());
		assertEquals(View.VISIBLE, unusable.getVisibility());
		// Row 0 of the unusable list is a used coupon and row 1 an expired one. Each shows its own
		// mark.
		View used = unusable.getAdapter().getView(0, null, unusable), expired = unusable.getAdapter().getView(1, null, unusable);
		assertEquals(View.VISIBLE, used.findViewById(R.id.yiyongdiv).getVisibility());
		assertEquals(View.VISIBLE, expired.findViewById(R.id.guoqidiv).getVisibility());

		click(a, "全部优惠券");
		assertEquals(SystemCouponActivity.class.getName(), next());
	}

	/**
	 * Builds a one-item order. The store and item type decide which coupons fit it, and the two
	 * prices are the ones the order carries.
	 */
	static OrderInfo order(String storeId, String typeId, double newPrice, double price) {
		OrderItem item = new OrderItem();
		item.setTypeId(typeId);
		item.setNewPrice(newPrice);
		item.setPrice(price);
		item.setQuantity(1);
		OrderInfo order = new OrderInfo();
		order.setStoreId(storeId);
		order.setItems(Arrays.asList(item));
		return order;
	}

	SelectCouponActivity select(OrderInfo order) {
		return start(SelectCouponActivity.class, new Intent().putExtra("orderInfo", order));
	}

	static CouponDetail chosen(Activity a) {
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The result is a list of chosen coupon details; only its first entry is checked.
		return ((List<CouponDetail>) shadowOf(a).getResultIntent().getSerializableExtra("couponDetails")).get(0);
	}

	@Test
	public void anOrderOffersTheStoresAndTheSystemsFittingCouponsAndAClaimableOneIsClaimedFirst() {
		logIn();
		SelectCouponActivity a = select(order("s1", "t1", 298, 380));
		assertEquals(2, a.adapter.getCount()); // s1's claimable 满200减30, then the held system coupon
		assertEquals("c1", ((CouponInfo) a.adapter.getItem(0)).getId());
		// Position 1 is the system coupon the user already holds. It is returned at once with no
		// claim.
		a.couponListView.performItemClick(null, 1, 1);
		assertEquals("d4", chosen(a).getId());
		assertTrue(a.isFinishing());

		a = select(order("s1", "t1", 298, 380));
		// With beGotQuantity raised to 100, the claim is refused as all taken. The screen stays
		// open so the user can choose again.
		coupon("c1").put("beGotQuantity", 100); // the last one went meanwhile
		a.couponListView.performItemClick(null, 0, 0);
		idle();
		assertEquals("优惠券已领完", toast());
		assertFalse(a.isFinishing());
		coupon("c1").put("beGotQuantity", 12);
		a.couponListView.performItemClick(null, 0, 0);
		idle();
		// After the claim, the returned detail points back to coupon c1, and the server's count
		// goes from 12 to 13.
		assertEquals("c1", chosen(a).getCouponInfoId());
		assertEquals(13, coupon("c1").get("beGotQuantity"));
	}

	@Test
	public void nothingFittingOffersToClaimCouponsOrSaysThereAreNone() {
		// Started without an order, the screen only toasts and shows no dialog.
		SelectCouponActivity a = start(SelectCouponActivity.class, new Intent());
		assertEquals("请提供订单信息", toast());
		assertNull(ShadowDialog.getLatestDialog());

		logIn();
		// The store and type here have no fitting coupon, but the system has coupons to claim.
		// That case offers a button to the system coupons.
		a = select(order("s5", "t2", 30, 45));
		assertEquals(View.VISIBLE, a.retryButton.getVisibility());
		click(a.retryButton);
		assertEquals(SystemCouponActivity.class.getName(), next());

		((List<?>) server("list", "coupons")).clear();
		// With the server's coupon list empty, there is nothing to claim either. The empty text
		// shows and the button is hidden.
		a = select(order("s5", "t2", 30, 45));
		assertEquals(View.VISIBLE, a.emptyText.getVisibility());
		assertEquals(View.GONE, a.retryButton.getVisibility());
	}

	@Test
	public void aStoresCouponsAreListedAndOneIsClaimedAfterConfirming() {
		logIn();
		StoreInfo store = new StoreInfo();
		store.setId("s1");
		StoreActivity s = start(StoreActivity.class, new Intent().putExtra("storeInfo", store));
		click(s.findViewById(R.id.textCouponTag));
		StoreCouponFragment f = (StoreCouponFragment) s.getSupportFragmentManager().findFragmentByTag("TagFragmentCouponInfo");
		assertEquals(1, f.adapter.getCount());
		// The remaining count is total minus beGotQuantity. It is 100 - 12 = 88 here and becomes
		// 87 after one claim.
		assertEquals("还剩88张", text(f.adapter.getView(0, null, f.listView), R.id.coupon_quantity_tv));

		f.listView.performItemClick(null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Cancel closes the dialog and claims nothing, so the server count stays at 12.
		click(dialog.getWindow().findViewById(R.id.alert_cancel));
		assertFalse(dialog.isShowing());
		assertEquals(12, coupon("c1").get("beGotQuantity"));

		f.listView.performItemClick(null, 0, 0);
		confirm();
		assertEquals("成功领取优惠券", toast());
		assertEquals(13, coupon("c1").get("beGotQuantity"));
		assertEquals("还剩87张", text(f.adapter.getView(0, null, f.listView), R.id.coupon_quantity_tv));

		// A second claim of the same coupon is refused as already held.
		f.listView.performItemClick(null, 0, 0);
		confirm();
		assertEquals("您已领取过该优惠券", toast());
	}

	@Test
	public void systemCouponsLoadTheNextPageAndAreClaimed() throws InterruptedException {
		logIn();
		List<Object> coupons = (List<Object>) server("list", "coupons");
		// Twenty copies of c4 are added, making 21 system coupons in all. The first page shows 20
		// and page 2 holds only the last copy, x20.
		for (int i = 1; i <= 20; i++) {
			Map<String, Object> copy = ReflectionHelpers.callInstanceMethod(coupon("c4"), "clone");
			copy.put("id", "x" + i);
			coupons.add(copy);
		}
		SystemCouponActivity a = start(SystemCouponActivity.class, new Intent());
		assertEquals(20, a.adapter.getCount());
		a.listView.setSelection(19);
		idle();
		AbsListView.OnScrollListener footer = ReflectionHelpers.getField(a.listView, "mOnScrollListener");
		// Removing the coupons entry from the server state makes the first page-2 request fail.
		// The entry is put back before the retry.
		Object offered = MainActivityTest.state().remove("coupons"); // the first try at page 2 fails
		footer.onScrollStateChanged(a.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		View loading = a.listView.findViewById(R.id.xlistview_footer_content);
		// The wait polls up to 500 times every 10 ms, about five seconds, until the loading footer
		// hides after the failure.
		for (int i = 0; i < 500 && loading.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(10);
			idle();
		}
		MainActivityTest.state().put("coupons", offered);
		footer.onScrollStateChanged(a.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The load runs on a background task, so the test sleeps and idles until the 21st coupon
		// arrives or the wait runs out.
		for (int i = 0; i < 500 && a.coupons.size() < 21; i++) { // the load-more task is an AsyncTask
			Thread.sleep(10);
			idle();
		}
		idle();
		assertEquals(21, a.adapter.getCount()); // page 2 holds the 21st only
		assertEquals("x20", a.coupons.get(20).getId());

		// Position 1 is x1, a copy of c4 carrying c4's count. One claim brings it to 231.
		a.listView.performItemClick(null, 1, 1);
		confirm();
		assertEquals("领取成功", toast());
		assertEquals(231, coupon("x1").get("beGotQuantity"));
		a.listView.performItemClick(null, 0, 0); // c4, held already
		confirm();
		assertEquals("您已领取过该优惠券", toast());
	}

	@Test
	public void claimingWithoutALoginOpensTheLoginScreen() {
		// No login is done here, so the claim is refused with a toast and the login screen opens.
		SystemCouponActivity a = start(SystemCouponActivity.class, new Intent());
		a.listView.performItemClick(null, 0, 0);
		confirm();
		assertEquals("请先登录", toast());
		assertEquals(LoginActivity.class.getName(), next());
	}
}
