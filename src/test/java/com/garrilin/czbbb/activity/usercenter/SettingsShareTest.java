/*
 * Drives the settings, feedback, share, insurance and ad screens under Robolectric and checks what
 * each shows, the toasts it raises, the starts it queues and the records the server helper
 * reports. Each test opens screens with start() and reads queued starts with next(), calling
 * logIn() first where a session is needed. The feedback test also empties the server's suggestion
 * list and then drops its sessions, so each of its later steps depends on the ones before it.
 */
package com.garrilin.czbbb.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.problem.QuestionActivity;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Settings, feedback and my suggestions, sharing, the insurance and ad pages. */
public class SettingsShareTest extends UserCenterBase {

	@Test
	public void settingsShowTheVersionCheckForUpdatesAndOpenFeedback() {
		SettingActivity a = start(SettingActivity.class, null);
		assertEquals("v1.0", text(a, R.id.descText));
		click(a, "检查更新");
		assertEquals("已经是最新版本！", toast());
		// getLatestDialog gives the last dialog Robolectric saw opened, and that dialog must
		// already be dismissed once the update check has answered.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		click(a, "关于我们");
		assertEquals("爱车助手", toast());
		click(a, "意见反馈");
		// The feedback row only queues a start; next() takes that intent off Robolectric's queue
		// so the test can check its target class.
		assertEquals(FeedbackActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void questionsLeadToFeedbackWhichIsKeptAndListedWithItsReply() {
		logIn();
		// The question screen's feedback row queues an intent, and next() hands that same intent
		// to start(), so the feedback screen opens the way the app would open it.
		click(start(QuestionActivity.class, null), "意见反馈");
		FeedbackActivity a = start(FeedbackActivity.class, next());
		// Submitting while the input is still empty must give the empty-content toast and leave
		// the screen open.
		click(a.findViewById(R.id.submit_suggestion));
		assertEquals("内容不能为空", toast());
		((TextView) a.findViewById(R.id.suggestion_input)).setText("希望支持夜间洗车");
		click(a.findViewById(R.id.submit_suggestion));
		assertEquals("提交成功", toast());
		// A successful submit finishes the screen. The saved record is then looked up on the
		// server by its text, and it must carry userId u1.
		assertTrue(a.isFinishing());
		assertEquals("u1", ((Map<?, ?>) server("find", "suggestions", "suggestion", "希望支持夜间洗车")).get("userId"));

		// This fresh feedback screen gets a null intent, so start() supplies a default one. Its
		// 我的反馈 row opens the list of the user's own suggestions.
		click(start(FeedbackActivity.class, null), "我的反馈");
		FindSuggestionActivity mine = start(FindSuggestionActivity.class, next());
		ListView list = (ListView) mine.findViewById(R.id.my_suggestion);
		// Position 0 is the suggestion just submitted, with its reply view hidden. Position 1
		// already has a reply, so the new entry comes before the answered one.
		View latest = list.getAdapter().getView(0, null, list), answered = list.getAdapter().getView(1, null, list);
		assertEquals("希望支持夜间洗车", ((TextView) latest.findViewById(R.id.suggestion_text)).getText().toString());
		assertEquals(View.GONE, latest.findViewById(R.id.reply_text).getVisibility());
		assertEquals("已经安排，谢谢您的建议！", ((TextView) answered.findViewById(R.id.reply_text)).getText().toString());

		((List<?>) server("list", "suggestions")).clear();
		mine = start(FindSuggestionActivity.class, null);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.text_empty_suggestion).getVisibility());

		// With the sessions dropped and a stored password that differs from the seeded 246810, the
		// load must fail with its toast and leave the last dialog closed.
		server("dropSessions");
		app.settings.putString("keyLoginPassword", "000000");
		start(FindSuggestionActivity.class, null);
		assertEquals("获取意见列表失败", toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void shareShowsTheInviteCodeSharesItAndShowsItsQrCode() {
		logIn();
		ShareActivity a = start(ShareActivity.class, null);
		// The seeded user's invite code is 1. It appears in this label and again inside the shared
		// text.
		assertEquals("我的邀请码：1", text(a, R.id.textYqm));
		click(a, "分享到微信");
		// The share row wraps the ACTION_SEND intent in EXTRA_INTENT, as Intent.createChooser
		// does, so the text is read from the inner intent.
		Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("我在用车主帮找附近的汽车服务店，我的邀请码是1，"));

		click(a, "二维码邀请");
		// The QR option shows a PopupWindow whose image must hold a generated bitmap. The WeChat
		// text inside the popup closes it.
		PopupWindow qr = shadowOf(app).getLatestPopupWindow();
		assertTrue(qr.isShowing());
		assertNotNull(((BitmapDrawable) ((ImageView) qr.getContentView().findViewById(R.id.imageQRcode)).getDrawable()).getBitmap());
		click(qr.getContentView().findViewById(R.id.textWechat));
		assertFalse(qr.isShowing());
		click(a, "返回");
		assertTrue(a.isFinishing());
	}

	@Test
	public void theInsurancePageLoadsItsHelpPageThatCanCallAndTheAdPageShowsItsLinkOrText() throws Exception {
		InsuranceActivity insurance = start(InsuranceActivity.class, null);
		WebView web = (WebView) insurance.findViewById(R.id.webView);
		// The help URL is fixed, double slash included. onPageFinished is called by hand because
		// Robolectric's WebView neither loads pages nor calls its client.
		assertEquals("http://www.carservice-help.example/mnt//help/insurances.html", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// the page as the WebView gets it: each entry dials through the activity's interface
		String page = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
		// The first MobileLaw.call('…') found in the page supplies the number. Calling the
		// registered interface with it must queue a tel: intent for exactly that number.
		Matcher call = Pattern.compile("MobileLaw\\.call\\('([^']+)'\\)").matcher(page);
		assertTrue(call.find());
		((InsuranceActivity) shadowOf(web).getJavascriptInterface("MobileLaw")).call(call.group(1));
		assertEquals("tel:" + call.group(1), next().getDataString());
		// a link off the help site opens outside the WebView that carries the bridge
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.carservice.example/ad/1.html"));
		assertEquals("http://www.carservice.example/ad/1.html", next().getDataString());
		assertEquals("http://www.carservice-help.example/mnt//help/insurances.html", shadowOf(web).getLastLoadedUrl());

		// Given a url extra, the ad screen loads that URL in a visible WebView. Given only a text
		// extra, it shows the message and hides the WebView.
		AdViewActivity ad = start(AdViewActivity.class, new Intent(app, AdViewActivity.class)
				.putExtra("url", "http://www.carservice.example/ad/1.html"));
		assertEquals("http://www.carservice.example/ad/1.html", shadowOf((WebView) ad.findViewById(R.id.adview)).getLastLoadedUrl());
		assertEquals(View.VISIBLE, ad.findViewById(R.id.adview).getVisibility());
		ad = start(AdViewActivity.class, new Intent(app, AdViewActivity.class).putExtra("text", "新用户注册送20元券"));
		assertEquals("新用户注册送20元券", text(ad, R.id.ad_message));
		assertEquals(View.GONE, ad.findViewById(R.id.adview).getVisibility());
	}
}
