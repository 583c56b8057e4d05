/*
 * Drives the messages tab of the main screen and the screens it opens, against pushed messages and
 * the stub server. start also idles the main looper so that loads posted at startup finish, and
 * next pops Robolectric's queue of started activities and checks the target class. Since each next
 * call consumes exactly one started activity, the order of clicks and next calls must match. Store
 * messages need a login: without one MySaleMsg hands off to the login screen, and with
 * PushTest.logIn they load in pages that drag pulls further.
 */
package com.garrilin.czbbb.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.PushTest;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.frags.MainActivity;
import com.garrilin.czbbb.activity.list.ChatListActivity;
import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.activity.store.StoreActivity;
import com.garrilin.czbbb.model.StoreMessageInfo;
import com.garrilin.czbbb.view.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The messages tab of the main screen and the message screens it opens. */
public class MessageCentreTest extends AppTestBase {

	<T extends Activity> T start(Class<T> type, Intent intent) {
		// idle lets the work the screen posted during setup run, so its lists are filled when the
		// test reads them.
		T a = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return a;
	}

	Intent next(Class<?> type) {
		// Consumes the oldest started activity; if nothing was started it is null and the next
		// line throws a NullPointerException.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** a finger drags the list by dy pixels and rests before lifting it (no fling) */
	public static void drag(View list, float dy) {
		// All events share the down time t; ten moves of dy/10 every 20 ms carry the finger from y
		// 60 to 60 + dy (for dy -200, to -140 in 200 ms), then a move at the same spot 300 ms
		// later lets the velocity fall before the lift at 600 ms, so the list sees a drag and no
		// fling.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 60, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 50, 60 + dy * i / 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 50, 60 + dy, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 50, 60 + dy, 0));
		// Lets any page load that the drag started post its result.
		idle();
	}

	@Test
	public void theTabBadgesTheStoredRepliesAndItsButtonsOpenTheirScreensTheChatListAfterTheLogin() {
		// Two replies pushed through PushTest, from s1 and s4; the tab badge must count them as 2.
		PushTest.push(12, PushTest.answer("s1", "可以"));
		PushTest.push(12, PushTest.answer("s4", "380元"));
		MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
		// getNextStartedActivity removes what it returns, so the empty loop drains everything the
		// main screen started by itself and leaves the queue to the clicks below.
		while (shadowOf(app).getNextStartedActivity() != null) {
			// what the main screen opens by itself is not this test's
		}
		click(main.findViewById(R.id.btn_n_msg));
		// After the tab click its fragment is the one held in R.id.content.
		MessageFragment tab = (MessageFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
		assertEquals("2", tab.badgeView.getText().toString());
		assertTrue(tab.badgeView.isShown());

		// Buttons and screens pair by index, and each click must start exactly its screen; without
		// a saved login the reload button leads to the login screen.
		int[] buttons = { R.id.message_btn_sysmsg, R.id.msg_button_response_me, R.id.msg_button_preferential,
				R.id.msg_button_system_remind, R.id.msg_button_praise_me, R.id.message_btn_salemsg, R.id.reload_sale_msg };
		Class<?>[] screens = { SystemMsgActivity.class, ResponseMeActivity.class, PreferentialRemindActivity.class,
				SystemRemindActivity.class, PraiseMeActivity.class, MySaleMsg.class, LoginActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			click(main.findViewById(buttons[i]));
			next(screens[i]);
		}
		app.settings.putString("keyLoginUserId", "13800138000"); // a login kept from before: it is used first
		app.settings.putString("keyLoginPassword", "246810");
		// With the saved login the same button now opens the chat list instead.
		click(main.findViewById(R.id.reload_sale_msg));
		next(ChatListActivity.class);
	}

	@Test
	public void storeMessagesWithoutALoginOpenTheLoginScreen() {
		MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
		while (shadowOf(app).getNextStartedActivity() != null) {
			// what the main screen opens by itself is not this test's
		}
		click(main.findViewById(R.id.btn_n_msg));
		click(main.findViewById(R.id.message_btn_salemsg));
		// MySaleMsg must actually be started for its login check to run; it then starts the login
		// screen.
		start(MySaleMsg.class, next(MySaleMsg.class));
		next(LoginActivity.class);
	}

	@Test
	public void theReminderScreensShowTheirTitleAndNoRows() {
		Class<?>[] screens = { ResponseMeActivity.class, PreferentialRemindActivity.class, SystemRemindActivity.class,
				PraiseMeActivity.class };
		String[] titles = { "回复我的", "优惠提醒", "系统提醒", "赞我的" };
		// Each reminder screen shows its title and an empty list.
		for (int i = 0; i < screens.length; i++) {
			Activity a = start((Class<Activity>) screens[i], new Intent(app, screens[i]));
			assertEquals(titles[i], ((TitleBarView) a.findViewById(R.id.reserve_titlebar)).getTitleValue());
			assertEquals(0, ((ListView) a.findViewById(R.id.list)).getCount());
		}
	}

	@Test
	public void systemMessagesAreListedNewestFirstAndARowOpensItsDetail() {
		SystemMsgActivity a = start(SystemMsgActivity.class, new Intent(app, SystemMsgActivity.class));
		ListView list = (ListView) a.findViewById(R.id.list);
		// Two system messages, the newer one first; its row hides the chat layout.
		assertEquals(2, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("新版本上线", text(row, R.id.msg_title));
		assertEquals("新版本已上线，新增在线咨询。", text(row, R.id.msg_content));
		assertEquals(View.GONE, row.findViewById(R.id.chat_list_item_lay).getVisibility());

		// performItemClick with a null view still runs the list's click listener for position 0,
		// which opens that message's detail.
		list.performItemClick(null, 0, 0);
		SysMsgDetailActivity detail = start(SysMsgDetailActivity.class, next(SysMsgDetailActivity.class));
		assertEquals("新版本上线", ((TextView) detail.findViewById(R.id.sysmsg_column)).getText().toString());
		// The detail puts the start date alone in one field and the end date, led by " 至 ", in
		// another.
		assertEquals("2014-06-15", ((TextView) detail.findViewById(R.id.sysmsg_content)).getText().toString());
		assertEquals(" 至 2014-07-15", ((TextView) detail.findViewById(R.id.sysmsg2_content)).getText().toString());
	}

	@Test
	public void storeMessagesComeTenAPageAndOneOpensItsStoreAndClaimsItsCouponAfterTheConfirm() {
		// AsyncTasks run on plain threads, not on the paused looper, so the store-message requests
		// really reach the stub server.
		ShadowPausedAsyncTask.overrideExecutor(r -> new Thread(r).start());
		// Logs the seeded user in; without it MySaleMsg would start the login screen, as the
		// previous test shows.
		PushTest.logIn(app);
		MySaleMsg a = start(MySaleMsg.class, new Intent(app, MySaleMsg.class));
		ListView list = (ListView) a.findViewById(R.id.load_more_list);
		// The first page holds ten messages, so the empty-state view is gone.
		assertEquals(10, a.adapter.getCount());
		assertEquals(View.GONE, a.findViewById(R.id.sale_msg_empty).getVisibility());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("优惠劵", text(row, R.id.msg_tag));
		assertEquals("折扣活动", text(list.getAdapter().getView(1, null, list), R.id.msg_tag));
		// Selecting the tenth row puts the list at its end; dragging upward there asks for the
		// next page, which adds one message, the eleventh.
		list.setSelection(9);
		idle();
		drag(list, -200);
		assertEquals(11, a.adapter.getCount());
		assertEquals("开业酬宾", a.messages.get(10).getTitle());

		// Position 0 is the coupon message; its intent carries the StoreMessageInfo under
		// "msginfo".
		list.performItemClick(null, 0, 0);
		Intent open = next(SaleMsgActivity.class);
		assertEquals("满200减30优惠券", ((StoreMessageInfo) open.getSerializableExtra("msginfo")).getTitle());
		SaleMsgActivity detail = start(SaleMsgActivity.class, open);
		assertEquals("安车汽车服务中心(岗顶店)", ((TextView) detail.findViewById(R.id.sysmsg2_column)).getText().toString());
		assertEquals("优惠券", ((TextView) detail.findViewById(R.id.sysmsg_content)).getText().toString());
		// The store line opens the store page of the message's store, s1.
		click(detail.findViewById(R.id.sysmsg3_column));
		assertEquals("s1", next(StoreActivity.class).getStringExtra("storeId"));

		// Claiming the coupon asks for a confirm first; the confirm closes the dialog and sends
		// the claim.
		click(detail.findViewById(R.id.sysmsg_coupon));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(toast()); // the server's answer to the claim (31)
		// The toast must be the server's answer, not the network-down text.
		assertNotEquals(app.getString(R.string.tips_network_down), toast());
	}
}
