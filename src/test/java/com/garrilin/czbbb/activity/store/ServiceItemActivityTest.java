/*
 * Opens the service item page under Robolectric against the stub server, usually with an intent
 * that carries only the item's id, so the page must load everything else itself. Tests cover the
 * loaded detail, and that tearing the page down stops the Volley dispatcher threads it started.
 * Others cover paging of appraisals driven by scroll events, the reply screen opened from an
 * appraisal's reply count, and buying the item. Several tests reach into package-visible fields of
 * the activity, such as pageSize, page and commentAdapter.
 */
package com.garrilin.czbbb.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.list.ApprasalActivity;
import com.garrilin.czbbb.activity.orderform.CommitOrderActivity;
import com.garrilin.czbbb.model.ApprasalInfo;
import com.garrilin.czbbb.model.ServiceItem;
import com.garrilin.czbbb.model.StoreInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A service item's page (ServiceItemActivity): its detail, its appraisals and buying it. */
public class ServiceItemActivityTest extends AppTestBase {

	/** as the store page and the order detail open it: an item with its id only */
	ServiceItemActivity open(String id, int fromDetail) {
		// Only the id is set; title, prices and store come from the server's answer.
		ServiceItem item = new ServiceItem();
		item.setId(id);
		ServiceItemActivity a = Robolectric.buildActivity(ServiceItemActivity.class,
				new Intent(app, ServiceItemActivity.class).putExtra("service", item).putExtra("isFromDetail", fromDetail))
				.setup().get();
		// Lets the detail request finish and its views fill before the test reads them.
		idle();
		return a;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** scrolls the appraisals to their end and stops there */
	static void scrollToEnd(ServiceItemActivity a) {
		// Selects the last row, then fires the idle scroll state on the list's own listener. That
		// listener is read by reflection from AbsListView's private mOnScrollListener field, and
		// the page loads its next appraisal page from this event.
		a.commentList.setSelection(a.commentList.getCount() - 1);
		idle();
		AbsListView.OnScrollListener l = ReflectionHelpers.getField(a.commentList, "mOnScrollListener");
		l.onScrollStateChanged(a.commentList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle();
	}

	@Test
	public void theDetailIsLoadedAndShown() {
		ServiceItemActivity a = open("v101", 0);
		assertFalse(a.loadingDialog.isShowing());
		assertEquals("小保养(机油+机滤)", text(a.getWindow().getDecorView(), R.id.detail_service_title));
		// Prices are shown with the ￥ sign and one decimal place.
		assertEquals("￥298.0", text(a.getWindow().getDecorView(), R.id.detail_service_price_purse));
		assertEquals("￥380.0", text(a.getWindow().getDecorView(), R.id.detail_service_price_tob));
		assertEquals("60分钟", text(a.getWindow().getDecorView(), R.id.detail_service_duration));
		assertEquals("保养\n全合成机油4L，更换机油滤清器。", text(a.getWindow().getDecorView(), R.id.detail_service_code));
		// The tab shows the total of 36 before any appraisal is loaded; the list stays hidden
		// until the tab is chosen.
		assertEquals("历史评价(36)", a.commentTab.getText().toString());
		assertEquals(View.GONE, a.commentList.getVisibility());
	}

	@Test
	public void leavingThePageStopsItsPictureLoader() throws InterruptedException {
		// Threads alive before the page opens are remembered, so only new dispatchers are counted.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		ServiceItem item = new ServiceItem();
		item.setId("v101");
		ActivityController<ServiceItemActivity> c = Robolectric.buildActivity(ServiceItemActivity.class,
				new Intent(app, ServiceItemActivity.class).putExtra("service", item)).setup();
		idle();
		List<Thread> loaders = new ArrayList<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof NetworkDispatcher && !before.contains(t)) {
				loaders.add(t);
			}
		}
		assertFalse(loaders.isEmpty());
		// Tearing the page down must end every new dispatcher; join waits up to 2000 ms for each,
		// and a thread still alive after that fails the test.
		c.pause().stop().destroy();
		for (Thread t : loaders) {
			t.join(2000);
			assertFalse(t.isAlive());
		}
	}

	@Test
	public void anItemTheServerDoesNotKnowClosesTheLoadingDialog() {
		assertFalse(open("v999", 0).loadingDialog.isShowing());
	}

	@Test
	public void theAppraisalsComePageByPageUntilAShortPage() {
		ServiceItemActivity a = open("v102", 0);
		// Set before the tab is tapped, so the first request already asks for 2: v102's three
		// appraisals come as a page of 2, then a page of 1.
		a.pageSize = 2;
		a.commentTab.performClick();
		idle();
		assertEquals(View.VISIBLE, a.commentList.getVisibility());
		assertEquals(2, a.commentAdapter.getCount());
		View first = a.commentList.getChildAt(0);
		assertEquals("138****8000", text(first, R.id.item_appraisal_username_tv));
		assertEquals("2014-06-12", text(first, R.id.item_appraisal_submitdate_tv));
		assertEquals("回复(3)", text(first, R.id.item_appraisal_replycount_tv));
		assertEquals("无呢称", text(a.commentList.getChildAt(1), R.id.item_appraisal_username_tv));
		// An appraisal without a nickname shows the placeholder and hides its reply count.
		assertEquals(View.GONE, a.commentList.getChildAt(1).findViewById(R.id.item_appraisal_replycount_tv).getVisibility());

		scrollToEnd(a);
		assertEquals(3, a.commentAdapter.getCount());
		assertEquals("价格实惠。", ((ApprasalInfo) a.commentAdapter.getItem(2)).getAppraise());
		scrollToEnd(a);
		// The second page held 1 row, fewer than 2, so the second scroll asks for nothing more:
		// page stays 2 and the count stays 3.
		assertEquals(2, a.page);
		assertEquals(3, a.commentAdapter.getCount());
	}

	@Test
	public void aReplyCountOpensTheAppraisalsReplies() {
		// A saved login plus a re-run of onCreate makes the app log in at start; the reply is then
		// posted as that user.
		app.settings.putString("keyLoginUserId", "13800138000");
		app.settings.putString("keyLoginPassword", "246810");
		app.onCreate();
		idle();
		ServiceItemActivity a = open("v102", 1); // the order detail opens the appraisals
		click(a.commentList.getChildAt(0).findViewById(R.id.item_appraisal_replycount_tv));
		// The replies screen replaces the page's content container, with the tapped appraisal, a1,
		// as its parent argument.
		ApprasalActivity replies = (ApprasalActivity) a.fragmentManager.findFragmentById(R.id.service_item_content_flyt);
		assertEquals("a1", ((ApprasalInfo) replies.getArguments().getSerializable("parent")).getId());

		View screen = replies.getView();
		((TextView) screen.findViewById(R.id.appraisal_detail_new_content)).setText("已经去过三次了。");
		click(screen.findViewById(R.id.appraisal_detail_submit));
		ListView list = (ListView) screen.findViewById(R.id.appraisal_detail_reply_list);
		// Three existing replies plus the new one, which comes last, at index 3.
		assertEquals(4, list.getAdapter().getCount());
		assertNotNull(withText(list.getAdapter().getView(3, null, list), "已经去过三次了。"));
		assertEquals("u1", ((Map<?, ?>) server("find", "appraisals", "appraise", "已经去过三次了。")).get("userId"));
		// A fresh page reads the count from the server, so it includes the new reply.
		assertEquals("回复(4)", text(open("v102", 1).commentList.getChildAt(0), R.id.item_appraisal_replycount_tv));
	}

	@Test
	public void buyNowOrdersTheItemAtItsStore() {
		ServiceItemActivity a = open("v101", 0);
		// Buying starts the order screen with a one-item list and the store the item belongs to,
		// though the page was opened with the id only.
		click(a, "立即购买");
		Intent order = shadowOf(app).getNextStartedActivity();
		assertEquals(CommitOrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("v101", ((ServiceItem) ((List<?>) order.getSerializableExtra("buylist")).get(0)).getId());
		StoreInfo store = (StoreInfo) order.getSerializableExtra("storeInfo");
		assertEquals("s1", store.getId());
		assertEquals("安车汽车服务中心(岗顶店)", store.getName());
	}
}
