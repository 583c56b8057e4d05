/*
 * Exercises the chat list, a chat with one store, pushed replies, and the replies screen of an
 * appraisal, all against the server state reached through stateOf. Each test logs in with PushTest
 * and may push messages first. It then builds the screen and idles so its loads finish.
 * MessageCentreTest's drag drives pull-to-refresh and load-more on the lists.
 */
package com.garrilin.czbbb.activity.list;

import static com.garrilin.czbbb.activity.message.MessageCentreTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.PushTest;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.store.ServiceItemActivity;
import com.garrilin.czbbb.database.MessageDao;
import com.garrilin.czbbb.model.ApprasalInfo;
import com.garrilin.czbbb.model.QandAInfo;
import com.garrilin.czbbb.model.ServiceItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Chat with stores (list, chat, live replies) and the replies to an appraisal. */
public class ChatTest extends AppTestBase {

	@Before
	public void runTasksOnThreads() {
		// Each AsyncTask body runs on its own new thread instead of the paused main-looper
		// executor, so task work does not wait for the test to idle the looper.
		ShadowPausedAsyncTask.overrideExecutor(r -> new Thread(r).start());
	}

	ChatActivity chat(String storeId) {
		// The storeId extra picks the conversation, and idle() lets its history load before
		// returning.
		ChatActivity a = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("storeId", storeId)).setup().get();
		idle();
		return a;
	}

	void send(ChatActivity a, String text) {
		a.inputEdit.setText(text);
		click(a, "发送");
	}

	static List<String> contents(List<QandAInfo> messages) {
		List<String> texts = new ArrayList<String>();
		for (QandAInfo q : messages) {
			texts.add(q.getContent());
		}
		return texts;
	}

	@Test
	public void theChatListShowsTheStoresWithTheirUnreadBadgeRefreshesLoadsMoreAndARowOpensThatChat() {
		PushTest.logIn(app);
		// Push type 12 delivers a store's answer. Here it is an unread reply from s1, which gives
		// s1's row a badge of 1.
		PushTest.push(12, PushTest.answer("s1", "可以"));
		for (Object store : (List<?>) ((Map<?, ?>) stateOf()).get("stores")) {
			if ("s4".equals(((Map<?, ?>) store).get("id"))) {
				((Map<?, ?>) store).remove("logoUrl"); // a store without a logo
			}
		}
		ActivityController<ChatListActivity> c = Robolectric.buildActivity(ChatListActivity.class).create();
		// pageSize is set after create but before start, so the first load already uses it.
		c.get().pageSize = 1; // a store a page, so that the two chatted stores make two pages
		ChatListActivity a = c.start().resume().visible().get();
		idle();
		ListView list = a.listView;
		assertEquals(1, a.adapter.getCount());
		// Pulling down reloads page 1 and replaces the rows rather than appending them, so the
		// count stays at 1. Dragging up then loads page 2.
		drag(list, 400); // pull to refresh: page 1 again, not added twice
		assertEquals(1, a.adapter.getCount());
		drag(list, -200);
		assertEquals(2, a.adapter.getCount());
		View s1 = a.adapter.getView(0, null, list), s4 = a.adapter.getView(1, null, list);
		assertEquals("安车汽车服务中心(岗顶店)", ((TextView) s1.findViewById(R.id.comment_title)).getText().toString());
		assertEquals("南山汽车维修厂", ((TextView) s4.findViewById(R.id.comment_title)).getText().toString());
		ChatListViewHolder badge1 = (ChatListViewHolder) s1.getTag(), badge4 = (ChatListViewHolder) s4.getTag();
		// The badge shows s1's unread count. s4 has none, so its badge is hidden.
		assertEquals("1", badge1.badgeView.getText().toString());
		assertEquals(View.VISIBLE, badge1.badgeView.getVisibility());
		assertEquals(View.GONE, badge4.badgeView.getVisibility());

		click(s1);
		assertEquals("s1", shadowOf(app).getNextStartedActivity().getStringExtra("storeId"));
		// Opening the chat marks s1's stored messages as read, leaving a count of 0.
		assertEquals(0, new MessageDao(app).countByStoreId("s1"));
		View reused = a.adapter.getView(1, s1, list); // the logo row, recycled for the store without one
		// When s1's row is recycled for s4, the old image URL must be cleared and not kept.
		assertEquals(null, ((NetworkImageView) reused.findViewById(R.id.comment_image)).getImageURL());

		((List<?>) ((Map<?, ?>) stateOf()).get("chats")).clear(); // a refresh that finds none empties the list and ends
		drag(list, 400);
		// After a refresh that finds no chats, the header goes back to its pull hint.
		assertEquals(0, a.adapter.getCount());
		assertEquals(app.getString(R.string.pull_to_refresh),
				((TextView) list.findViewById(R.id.xlistview_header_hint_textview)).getText().toString());
	}

	@Test
	public void aChatShowsTheStoreAndItsHistoryOldestFirstAndSendsAndAStoreWithoutChatClosesIt() {
		PushTest.logIn(app);
		ChatActivity a = chat("s1");
		// The title bar pads the store name with five spaces on each side.
		assertEquals("     安车汽车服务中心(岗顶店)     ", a.titleBar.getTitleValue());
		assertEquals("[周六可以做保养吗？, 可以，建议提前预约。]", contents(a.messages).toString());
		ListView list = a.listView;
		assertEquals(Gravity.RIGHT, side(a.adapter.getView(0, null, list))); // the user's question
		assertEquals(Gravity.LEFT, side(a.adapter.getView(1, null, list))); // the store's answer

		// Input of only spaces is refused with a toast, and nothing is sent.
		send(a, "  ");
		assertEquals("内容不能为空！", toast());
		send(a, "几点开门？");
		assertEquals("几点开门？", a.messages.get(2).getContent());
		// A sent message is appended locally and the input is cleared. The server's chats list
		// also gains the text as its last entry.
		assertEquals("", a.inputEdit.getText().toString());
		List<?> chats = (List<?>) ((Map<?, ?>) stateOf()).get("chats");
		assertEquals("几点开门？", ((Map<?, ?>) chats.get(chats.size() - 1)).get("content"));

		a = chat("s3"); // not a cooperating store
		send(a, "在吗？");
		assertEquals("该商家不支持在线咨询，请直接拨打电话！", toast());
		// A store that does not take online questions shows a toast and closes the chat.
		assertTrue(a.isFinishing());
	}

	static int side(View row) {
		// Masking with HORIZONTAL_GRAVITY_MASK drops the vertical bits, so LEFT or RIGHT compares
		// equal whatever the vertical gravity is.
		return ((LinearLayout) row).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
	}

	static Object stateOf() {
		try {
			// Same lookup as MainActivityTest.state, returned untyped. Callers cast the result to
			// Map and List.
			return Class.forName("stubserver.StubServer", true, ClassLoader.getSystemClassLoader()).getField("state").get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void pullingDownAfterSendingPrependsTheOlderPageWithoutLosingOrRepeatingRows() {
		PushTest.logIn(app);
		ChatActivity a = chat("s1");
		// The two seed messages plus 18 sent ones make 20, exactly one page when the chat is
		// reopened.
		for (int i = 1; i <= 18; i++) {
			send(a, "问" + i);
		}
		a = chat("s1"); // a page of the 20 newest
		assertEquals(20, a.messages.size());
		send(a, "问19");
		send(a, "问20");
		// Scrolling to the top before dragging lets the pull-down load the older page.
		a.listView.setSelection(0);
		idle();
		drag(a.listView, 400);
		List<String> shown = contents(a.messages);
		// The two sends shift the server's paging, so the older page overlaps rows already shown.
		// 22 distinct texts show that no row repeats or is lost. The order puts the seed messages
		// first, 问1 at index 2 and 问20 last.
		assertEquals(22, new HashSet<String>(shown).size());
		assertEquals("周六可以做保养吗？", shown.get(0));
		assertEquals("问1", shown.get(2));
		assertEquals("问20", shown.get(21));
	}

	@Test
	public void aReplyJoinsTheOpenChatOfItsStoreKeepingTheDraftAndAnotherStoresIsStoredAndNotified() {
		PushTest.logIn(app);
		ChatActivity a = chat("s1");
		a.inputEdit.setText("还有");
		// The push for the open store's chat is appended to its messages, and the typed draft
		// stays in the input.
		PushTest.push(12, PushTest.answer("s1", "周日也营业。"));
		assertEquals("周日也营业。", a.messages.get(2).getContent());
		assertEquals("还有", a.inputEdit.getText().toString());

		// A reply for another store is not added to this chat, which stays at 3 messages. It is
		// stored instead, counted as one for s4.
		PushTest.push(12, PushTest.answer("s4", "380元。"));
		assertEquals(3, a.messages.size());
		assertEquals(1, new MessageDao(app).countByStoreId("s4"));
	}

	/**
	 * Hosts the replies fragment in a ServiceItemActivity for service v102. Its parent appraisal
	 * is built from the given id, author id and name.
	 */
	ApprasalActivity replies(String id, String userId, String userName) {
		ServiceItem service = new ServiceItem();
		service.setId("v102");
		ServiceItemActivity host = Robolectric.buildActivity(ServiceItemActivity.class,
				new Intent(app, ServiceItemActivity.class).putExtra("service", service)).setup().get();
		idle();
		ApprasalInfo parent = new ApprasalInfo();
		parent.setId(id);
		parent.setUserId(userId);
		parent.setUserName(userName);
		parent.setAppraise("洗得很干净，服务热情。");
		ApprasalActivity replies = new ApprasalActivity(); // as the appraisal row's reply count does
		android.os.Bundle args = new android.os.Bundle();
		args.putSerializable("parent", parent);
		replies.setArguments(args);
		host.getSupportFragmentManager().beginTransaction().replace(R.id.service_item_content_flyt, replies)
				.addToBackStack(null).commit();
		idle();
		return replies;
	}

	static String name(View row) {
		return ((TextView) row.findViewById(R.id.appraisal_reply_item_username)).getText().toString();
	}

	@Test
	public void anAppraisalShowsItsRepliesToAGuestAndItsAuthorMayReply() {
		ApprasalActivity f = replies("a2", "u2", null);
		// Without a login the reply panel is hidden.
		assertEquals(View.GONE, f.getView().findViewById(R.id.appraisal_detail_reply_panel).getVisibility());

		PushTest.logIn(app);
		// Logged in as the author, the parent line shows the masked name before the appraisal
		// text.
		f = replies("a1", "u1", "13800138000");
		View screen = f.getView();
		assertEquals("138****8000:洗得很干净，服务热情。",
				((TextView) screen.findViewById(R.id.appraisal_parent_comment_content)).getText().toString());
		ListView list = (ListView) screen.findViewById(R.id.appraisal_detail_reply_list);
		ListAdapter replies = list.getAdapter();
		assertEquals(3, replies.getCount());
		// rows as the list recycles them: a row goes back only to a row of its own kind, with that row's name
		View row = null;
		String[] names = { "商家", "老李", "138****8000" };
		for (int i = 0; i < 3; i++) {
			// The previous row is passed back only when its view type matches, as ListView
			// recycling does. So each row must reset its name even when it is reused.
			View old = i > 0 && replies.getItemViewType(i) == replies.getItemViewType(i - 1) ? row : null;
			row = replies.getView(i, old, list);
			assertEquals(names[i], name(row));
		}
		assertEquals(View.VISIBLE, screen.findViewById(R.id.appraisal_detail_reply_panel).getVisibility());
		// An empty reply is refused with a toast.
		click(screen.findViewById(R.id.appraisal_detail_submit));
		assertEquals("回复内容不能为空！", toast());
		f.contentInput.setText("谢谢店家");
		click(screen.findViewById(R.id.appraisal_detail_submit)); // sent (22), then the replies load again
		// After a successful send the input is cleared and the progress dialog is closed.
		assertEquals("", f.contentInput.getText().toString());
		assertFalse(f.progressDialog.isShowing());
	}
}
