/*
 * Runs the registration and password-change screens against the stub server, filling their text
 * fields and clicking as a user would. The registration test takes the code the server issued and
 * delivers it in an SMS broadcast. It then picks a car through the brand screen's result, and
 * checks both the refused password mismatch and the stored user. A second registration shows that
 * a network failure gets its own message rather than the previous server answer. The last test
 * changes a password, first with a wrong code and then with the right one.
 */
package com.garrilin.czbbb.activity.regedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.activity.login.LoginActivityTest;
import com.garrilin.czbbb.activity.usercenter.CarBrandActivity;

import java.time.Duration;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class RegeditActivityTest extends AppTestBase {

	/**
	 * Casts the view with that id, so it must be a TextView or a subclass such as an EditText.
	 */
	static TextView field(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	/**
	 * Sets both password boxes; passing two different values is how a test provokes the mismatch
	 * check.
	 */
	static void fill(Activity a, String password1, String password2) {
		field(a, R.id.txtPassword1).setText(password1);
		field(a, R.id.txtPassword2).setText(password2);
	}

	@Test
	public void registerTakesTheCodeFromTheSmsAndThePickedCarThenOpensLogin() {
		String phone = "13912345678";
		RegeditActivity a = Robolectric.buildActivity(RegeditActivity.class,
				new Intent(app, RegeditActivity.class)).setup().get();
		field(a, R.id.txtPhoneNumber).setText(phone);
		click(a.findViewById(R.id.btnVerifyCode));
		assertEquals("验证码正在通过短信发送到您的手机上，请留意。", toast());
		// Reads the code the stub server generated for this phone, so the test need not know it in
		// advance.
		String code = (String) server("code", phone);
		// A broadcast shaped like the platform's SMS delivery, with a pdus array; the screen picks
		// the code out of the message body and fills the SMS field.
		app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus",
				new Object[] { LoginActivityTest.sms("您好，【车主帮】注册验证码" + code + "，5分钟内有效。") }));
		idle();
		assertEquals(code, field(a, R.id.txtSms).getText().toString());

		click(a.findViewById(R.id.txtCarBrand));
		IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(CarBrandActivity.class.getName(), pick.intent.getComponent().getClassName());
		// The model array's last entry is the label shown in the field, and its fourth, "1111", is
		// what the server later stores as myCarModelId.
		shadowOf(a).receiveResult(pick.intent, 22, new Intent().putExtra("model",
				new String[] { "1", "11", "111", "1111", "丰田,卡罗拉,2013款,1.6L 自动 GL" }).putExtra("carLogo", "toyota.png"));
		assertEquals("丰田,卡罗拉,2013款,1.6L 自动 GL", field(a, R.id.txtCarBrand).getText().toString());

		fill(a, "abc123", "abc124");
		click(a, "注册");
		assertEquals("两次输入密码不一致！", toast());
		fill(a, "abc123", "abc123");
		field(a, R.id.txtUserName).setText("小李");
		field(a, R.id.txtPlateNo).setText("粤B12345");
		click(a, "注册");
		assertEquals("注册成功", toast());
		Map<?, ?> user = (Map<?, ?>) server("user", phone);
		assertEquals("abc123", user.get("password"));
		assertEquals("小李", user.get("userName"));
		assertEquals("粤B12345", user.get("myCarPlateNo"));
		// 1111 boxes to Integer here, so the stored id must be an Integer, not a Long or a String.
		assertEquals(1111, user.get("myCarModelId"));
		assertFalse(a.isFinishing());
		// The screen stays open until one second of main-looper time passes, then opens login and
		// finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void aRegistrationThatCannotReachTheServerSaysSoNotTheEarlierAnswer() {
		RegeditActivity a = Robolectric.buildActivity(RegeditActivity.class,
				new Intent(app, RegeditActivity.class)).setup().get();
		field(a, R.id.txtPhoneNumber).setText("13912345678");
		field(a, R.id.txtSms).setText("000000");
		fill(a, "abc123", "abc123");
		click(a, "注册");
		assertEquals("验证码不正确", toast());
		// the network goes down: requests reach only a closed port
		app.czbbbHttpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("127.0.0.1", 1));
		click(a, "注册");
		assertEquals("无法获取数据，请检查网络是否正常！", toast());
	}

	@Test
	public void changePasswordSendsACodeAndSetsTheNewPasswordWithIt() {
		String phone = "13800138000";
		ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class,
				new Intent(app, ChangePasswordActivity.class)).setup().get();
		field(a, R.id.txtPhoneNumber).setText(phone);
		click(a.findViewById(R.id.btnVerifyCode));
		assertEquals("验证码已发送", toast());
		String code = (String) server("code", phone);

		fill(a, "newpass", "newpass");
		// Picks a code certain to differ from the issued one.
		field(a, R.id.txtSms).setText("000000".equals(code) ? "111111" : "000000");
		click(a, "修改密码");
		assertEquals("验证码不正确", toast());
		field(a, R.id.txtSms).setText(code);
		click(a, "修改密码");
		assertEquals("密码修改成功", toast());
		assertEquals("newpass", ((Map<?, ?>) server("user", phone)).get("password"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(a.isFinishing());
	}
}
