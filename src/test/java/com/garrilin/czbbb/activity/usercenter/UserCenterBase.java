/*
 * Shared helpers for the user-center tests. logIn() stores the seeded phone and password in the
 * app's settings and reruns app.onCreate() with them in place; start() builds a screen through
 * Robolectric's full setup lifecycle before returning it.
 */
package com.garrilin.czbbb.activity.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garrilin.carservice.AppTestBase;

import java.util.Map;

import org.robolectric.Robolectric;

/** Logs the seeded user in the app's own way and starts screens as their callers do. */
abstract class UserCenterBase extends AppTestBase {
	static final String PHONE = "13800138000";

	void logIn() {
		app.settings.putString("keyLoginUserId", PHONE);
		app.settings.putString("keyLoginPassword", "246810");
		app.onCreate();
		idle();
	}

	<T extends Activity> T start(Class<T> type, Intent intent) {
		// A null intent becomes an explicit one for the type, so callers can pass either null or
		// the intent that a click queued.
		T a = Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent).setup().get();
		idle();
		return a;
	}

	/** the next activity started, null if none */
	Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Map<?, ?> user() {
		return (Map<?, ?>) server("user", PHONE);
	}
}
