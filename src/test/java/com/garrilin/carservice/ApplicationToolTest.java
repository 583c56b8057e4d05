/*
 * Checks that the Application registers itself as the singleton and builds its service, map
 * manager and message database. It then checks that onCreate restores the saved city and latitude,
 * and that the login gate sends a user with no login to the login screen.
 */
package com.garrilin.carservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garrilin.czbbb.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationToolTest {

	@Test
	public void startRestoresSettingsAndSendsAnUnknownUserToLogin() {
		ApplicationTool app = (ApplicationTool) RuntimeEnvironment.getApplication();
		assertSame(app, ApplicationTool.getInstance());
		assertNotNull(app.service);
		assertNotNull(app.mapManager);
		// Querying a table and closing the cursor at once makes the message database open and
		// build its schema, so a failing schema shows here.
		app.getMessageManager().getReadableDatabase().query("columnkey", null, null, null, null, null, null).close();

		// The settings are written before onCreate runs again, because onCreate reads the saved
		// city and latitude from them.
		app.settings.putString("keyCityId", "2");
		app.settings.putString("keyCityName", "深圳");
		app.settings.putString("keyLat", "22.5");
		app.onCreate();
		assertEquals(2, app.city.getId());
		assertEquals("深圳", app.city.getName());
		assertEquals(22.5, app.latitude, 0);

		// No user is logged in here, so the gate opens the login screen instead of going on.
		app.ensureLogin(false, null);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}
}
