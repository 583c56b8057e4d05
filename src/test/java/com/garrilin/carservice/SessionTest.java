/*
 * Covers the saved-login session. A start with a stored phone and code logs in, and a refused code
 * leaves no user and opens the login screen. When the stub server drops its sessions, a service
 * call logs in again and repeats the call once. A refused saved login also ends the logged-in
 * flags left over from an earlier run, so the main screen's gated tabs ask for a login again.
 */
package com.garrilin.carservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garrilin.czbbb.activity.frags.MainActivity;
import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.model.RegUserInfo;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Auto-login with the saved phone and code, and the silent re-login of HttpUtil. */
public class SessionTest extends AppTestBase {
	static final String PHONE = "13800138000";

	/**
	 * The code is saved before onCreate so its auto-login uses it. idle() lets the login request
	 * and its callback run.
	 */
	void startWithSavedLogin(String code) {
		app.settings.putString("keyLoginUserId", PHONE);
		app.settings.putString("keyLoginPassword", code);
		app.onCreate();
		idle();
	}

	@Test
	public void startLogsInWithTheSavedCodeAndARefusedOneOpensTheLoginScreen() {
		// The gate is called directly with a code the stub refuses. No user is set, and the gate
		// falls back to the login screen.
		app.settings.putString("keyLoginUserId", PHONE);
		app.settings.putString("keyLoginPassword", "111111");
		app.ensureLogin(false, null);
		idle();
		assertNull(app.user);
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		startWithSavedLogin("246810");
		assertEquals(PHONE, app.user.getTelephone());
		assertEquals("张伟", app.user.getUserName());
		assertTrue(app.settings.isLoggedIn());
		assertTrue(app.settings.isOrderLogged());
	}

	@Test
	public void aCallAfterTheServerDroppedTheSessionLogsInAgainAndRetriesOnce() {
		startWithSavedLogin("246810");
		RegUserInfo user = app.user;
		// dropSessions makes the server forget every session. The next postData therefore first
		// fails, then logs in again and succeeds; ret 1 and the changed name on the server show
		// the retry went through.
		server("dropSessions");
		user.setUserName("张小伟");
		assertEquals(1, (int) app.service.postData(user, "2").getRet());
		assertEquals("张小伟", ((Map<?, ?>) server("user", PHONE)).get("userName"));

		server("dropSessions");
		user.setMyCarPlateNo("粤B54321");
		assertEquals(1, (int) app.service.postOrderData(user, "2").getRet());
		assertEquals("粤B54321", ((Map<?, ?>) server("user", PHONE)).get("myCarPlateNo"));
	}

	@Test
	public void aSavedLoginTheServerRefusesEndsTheEarlierRunsLoginSoTheGateAsksForOne() {
		// Both flags mark a login as done; the test sets them to play a run that ended logged in.
		app.settings.putBoolean("keyIsLoginedCzbbb", true); // left by an earlier run
		app.settings.putBoolean("keyIsLoginedOrder", true);
		startWithSavedLogin("111111"); // a code sent again since
		assertNull(app.user);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		// Draining the queue of started activities clears whatever the main screen starts by
		// itself, so the next read is the one the tap causes.
		while (shadowOf(app).getNextStartedActivity() != null) {
			// what the main screen opens by itself is not this test's
		}
		click(main.findViewById(R.id.bottomLeftLayout)); // 违章查询
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
