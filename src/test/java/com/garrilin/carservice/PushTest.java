/*
 * Plays the push service by sending its broadcasts to the app's receiver and checks what comes
 * back. That covers the binding recorded on the stub server, the toast for a failed bind,
 * unbinding, and the app opening on a notification click. It also checks message routing: each ret
 * code becomes a notification whose tap opens its own screen. The helpers are shared with other
 * tests. logIn must run before anything that needs the push binding, push turns a payload into the
 * receiver's message extra, and tap reads the single shown notification.
 */
package com.garrilin.carservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.garrilin.czbbb.activity.WelcomeActivity;
import com.garrilin.czbbb.activity.list.ChatActivity;
import com.garrilin.czbbb.activity.message.SaleMsgActivity;
import com.garrilin.czbbb.activity.message.SysMsgDetailActivity;
import com.garrilin.czbbb.activity.weizhang.WeizhanginfoActivity;
import com.garrilin.czbbb.database.MessageDao;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.MsgInfo;
import com.garrilin.czbbb.model.QandAInfo;
import com.garrilin.czbbb.model.StoreMessageInfo;
import com.garrilin.czbbb.model.WeizhangInformMsg;

import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The push service (played here) reaches the app through its receiver: binding, messages, notifications. */
public class PushTest extends AppTestBase {

	/** logs in as the seeded user the app's own way (the login also binds the push service) */
	public static void logIn(ApplicationTool app) {
		// The saved phone and code are what onCreate's auto-login reads. Calling onCreate again
		// and then idling lets the login and the push bind that follows it finish.
		app.settings.putString("keyLoginUserId", "13800138000");
		app.settings.putString("keyLoginPassword", "246810");
		app.onCreate();
		idle();
	}

	/** the push service delivers a message: an HttpResult whose msg is the payload's JSON */
	public static void push(int ret, Object payload) {
		// The receiver expects the extra to hold an HttpResult as JSON whose msg is itself JSON.
		// The payload is therefore encoded twice: once into msg, once as the whole message.
		HttpResult message = new HttpResult();
		message.setRet(ret);
		message.setMsg(JSON.toJSONString(payload));
		// setPackage keeps the broadcast inside this app's package, so only its own receiver gets
		// it.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION_MESSAGE)
				.setPackage("com.garrilin.carservice").putExtra(FrontiaPushMessageReceiver.EXTRA_MESSAGE, JSON.toJSONString(message)));
		idle();
	}

	/**
	 * The id is derived from the content's hash, so two replies with the same text get the same
	 * id. infoType 1 is the value this test uses for a reply.
	 */
	public static QandAInfo answer(String storeId, String content) {
		QandAInfo q = new QandAInfo();
		q.setId("r" + content.hashCode());
		q.setStoreId(storeId);
		q.setInfoType(1);
		q.setContent(content);
		q.setSentDate(new Date());
		return q;
	}

	/** the shown notification (one at a time, id 0) and the intent its tap starts */
	Intent tap(String title, String text) {
		// Every notification is read at id 0. Each new message replaces the shown one, so this
		// always reads the latest.
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertEquals(title, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The saved intent is the one the PendingIntent would start, so the tests can check its
		// target and extras without sending it.
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	@Test
	public void theLoginBindsThePushServiceForTheUserAFailedBindIsToldUnbindingClearsItAndAClickOpensTheApp() {
		logIn(app);
		// The server's user record is a map. The bind writes the channel and user ids into it, and
		// unbinding clears the channel id.
		Map<?, ?> user = (Map<?, ?>) server("user", "13800138000");
		assertNotNull(app.channelId);
		assertEquals(app.channelId, user.get("pushChannelId"));
		assertEquals(app.userId, user.get("pushUserId"));

		// A bind result carrying an error code must reach the user as a toast that includes the
		// code.
		app.sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
				.putExtra(FrontiaPushMessageReceiver.EXTRA_METHOD, FrontiaPushMessageReceiver.METHOD_BIND)
				.putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, 30607));
		idle();
		assertEquals("推送功能初始化失败：30607", toast());

		com.baidu.android.pushservice.PushManager.stopWork(app);
		idle();
		assertNull(user.get("pushChannelId"));

		app.sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION_NOTIFICATION_CLICK).setPackage(app.getPackageName())
				.putExtra(FrontiaPushMessageReceiver.EXTRA_CUSTOM_CONTENT, "{\"mykey\":\"v\"}"));
		idle();
		assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void systemSaleAndViolationMessagesAreNotifiedAndEachTapOpensItsOwnMessage() {
		// Two system messages are pushed one after the other. Only the second is expected on the
		// notification, because both use id 0.
		for (String title : new String[] { "停电通知", "新版本上线" }) {
			MsgInfo m = new MsgInfo();
			m.setTitle(title);
			m.setMsg(title + "。");
			push(11, m);
		}
		Intent open = tap("车主帮", "新版本上线。");
		assertEquals(SysMsgDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("新版本上线", ((MsgInfo) open.getSerializableExtra("msg")).getTitle());

		StoreMessageInfo s = new StoreMessageInfo();
		s.setStoreName("南山汽车维修厂");
		s.setMsg("刹车片九折。");
		s.setMsgTag(1);
		push(13, s);
		open = tap("南山汽车维修厂", "刹车片九折。");
		assertEquals(SaleMsgActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("刹车片九折。", ((StoreMessageInfo) open.getSerializableExtra("msginfo")).getMsg());

		WeizhangInformMsg w = new WeizhangInformMsg();
		w.setQueryId(1);
		w.setPushContent("粤A12345有新的违章");
		push(15, w);
		open = tap("违章通知消息", "粤A12345有新的违章");
		assertEquals(WeizhanginfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1, ((WeizhangInformMsg) open.getSerializableExtra("msginfo")).getQueryId());
	}

	@Test
	public void aReplyWithNoChatOfItsStoreOpenIsStoredAndNotifiedAndItsTapOpensThatChat() {
		// No ChatActivity for store s4 is open, so the reply is stored in the message database and
		// shown as a notification.
		push(12, answer("s4", "刹车片380元一套。"));
		Intent open = tap("车主帮", "刹车片380元一套。");
		assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("s4", open.getStringExtra("storeId"));
		assertEquals(1, new MessageDao(app).countByStoreId("s4"));
	}
}
