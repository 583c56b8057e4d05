/*
 * Drives the login screen through Robolectric against the stub server: asking for a code, the
 * countdown that blocks a second request, filling the code from an incoming SMS, a wrong and then
 * a right login, and refused input. Each test builds a fresh LoginActivity with start, types into
 * its fields and clicks. It then checks the toasts, the view state, the app's user and settings,
 * and what the server recorded.
 */
package com.garrilin.czbbb.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.R;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTestBase {
	/**
	 * A phone the server already knows; for it the invite-code field is hidden, while the new
	 * phone in the login test keeps that field visible.
	 */
	static final String KNOWN = "13800138000";

	/**
	 * Builds the screen fully set up with the given PendingIntent under the extra "nextIntent";
	 * null means nothing is sent after the login.
	 */
	LoginActivity start(PendingIntent next) {
		return Robolectric.buildActivity(LoginActivity.class,
				new Intent(app, LoginActivity.class).putExtra("nextIntent", next)).setup().get();
	}

	static TextView field(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	@Test
	public void getCodeSendsOneCountsDownAndHidesTheInviteFieldForAKnownPhone() {
		LoginActivity a = start(null);
		field(a, R.id.phone_num).setText(KNOWN);
		click(a.findViewById(R.id.btn_get_verify_no));
		// The code the stub server holds for this phone; it must be six digits and must differ
		// from the saved password the other tests use.
		String code = (String) server("code", KNOWN);
		assertTrue(code.matches("\\d{6}"));
		assertNotEquals("246810", code);
		assertEquals("验证码正在通过短信发送到您的手机上，请留意。", toast());
		assertEquals(View.GONE, a.findViewById(R.id.invite_code).getVisibility());
		assertTrue(field(a, R.id.btn_get_verify_no).getText().toString().matches(".*\\d+秒.*"));

		click(a.findViewById(R.id.btn_get_verify_no)); // during the countdown: nothing is sent
		assertEquals(code, server("code", KNOWN));
	}

	@Test
	public void theCodeOfAnIncomingSmsFillsTheField() {
		LoginActivity a = start(null);
		// The broadcast carries one PDU built by sms; idle lets the screen's receiver run before
		// the field is read, and only the six digits of the body end up in it.
		app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { sms("您好，【车主帮】注册验证码483920，5分钟内有效。") }));
		idle();
		assertEquals("483920", field(a, R.id.verify_no).getText().toString());
	}

	/** a GSM SMS-DELIVER PDU from 10690000 in UCS-2 */
	public static byte[] sms(String body) {
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		// The head is written in hex and parsed two digits per byte, so the trailing user-data
		// length is one byte: the UTF-16BE body takes two bytes a character, e.g. 25 characters
		// give 50, written "32", so the body must stay under 128 characters.
		String head = "0004088101960000000841602101000023" + String.format("%02x", text.length);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		for (int i = 0; i < head.length(); i += 2) {
			pdu.write(Integer.parseInt(head.substring(i, i + 2), 16));
		}
		pdu.write(text, 0, text.length);
		return pdu.toByteArray();
	}

	@Test
	public void loginLogsIntoBothServersSendsTheNextIntentAndCloses() {
		String phone = "13912345678";
		LoginActivity a = start(PendingIntent.getActivity(app, 1, new Intent("next"), 0));
		field(a, R.id.phone_num).setText(phone);
		click(a.findViewById(R.id.btn_get_verify_no));
		assertEquals(View.VISIBLE, a.findViewById(R.id.invite_code).getVisibility());
		String code = (String) server("code", phone);

		// Appending a digit makes a seven-digit wrong code; the refusal must leave the screen
		// open.
		field(a, R.id.verify_no).setText(code + "9");
		click(a, "登录");
		assertEquals("验证码不正确", toast());
		assertFalse(a.isFinishing());

		field(a, R.id.verify_no).setText(code);
		click(a, "登录");
		assertEquals(phone, app.user.getTelephone());
		assertEquals(phone, ((Map<?, ?>) server("user", phone)).get("userName"));
		assertTrue(app.settings.isLoggedIn());
		assertTrue(app.settings.isOrderLogged());
		// The PendingIntent passed to start is sent on success, so its action "next" is the next
		// started activity.
		assertEquals("next", shadowOf(app).getNextStartedActivity().getAction());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
	}

	@Test
	public void anEmptyOrMalformedPhoneOrCodeIsRefused() {
		LoginActivity a = start(null);
		// Ten digits, one short of a mobile number: refused before any request, so the server
		// holds no code for it.
		field(a, R.id.phone_num).setText("1380013800");
		click(a.findViewById(R.id.btn_get_verify_no));
		assertEquals("请输入正确的手机号码~", toast());
		assertNull(server("code", "1380013800"));

		field(a, R.id.phone_num).setText(KNOWN);
		// The phone is now valid but the code field is still empty, so the login is refused and no
		// user is set.
		click(a, "登录");
		assertEquals("手机号码、验证码不能为空", toast());
		assertNull(app.user);
	}
}
