/*
 * Covers the splash screen and the guide. The first run opens the guide at once, and later runs
 * open the main screen after three seconds. With no network, a dialog's button goes on. A device
 * without one of the radios still works. Leaving the splash and coming back restarts its wait, and
 * pressing back ends it. The guide shows OK only on its last page, and OK opens the main screen.
 */
package com.garrilin.czbbb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.frags.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class WelcomeActivityTest extends AppTestBase {

	/**
	 * Reads the next activity started from the given activity. It fails with a null pointer if
	 * none was started.
	 */
	static void assertStarted(Activity from, Class<?> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
	}

	@Test
	public void firstRunOpensTheGuideLaterRunsTheMainScreenAfterThreeSeconds() {
		// The first build marks the app as run. The second build below is therefore a later run
		// and takes the timed path.
		WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertStarted(first, InitialStartActivity.class);
		assertTrue(first.isFinishing());

		WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// 2900 ms is under the three-second delay, so nothing has started yet. 200 ms more gives
		// 3100 ms and the main screen opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(later).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertStarted(later, MainActivity.class);
		assertTrue(later.isFinishing());
	}

	@Test
	public void withoutNetworkTheDialogsButtonGoesOn() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both radios are set disconnected, which is the case that shows the network dialog.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, false, NetworkInfo.State.DISCONNECTED));
		}
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("请先开启WIFI或者数据网络", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertStarted(welcome, MainActivity.class);
	}

	@Test
	public void aDeviceWithOneRadioWaitsTooAndLeavingTheSplashDropsItsHandOnTillItReturns() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The mobile network info is null, as on a device with no such radio. The splash must not
		// fail on it.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // no mobile radio
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertStarted(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), InitialStartActivity.class);

		ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// After 1000 ms the screen pauses and resumes, and the wait counts from the resume. At
		// 2900 ms after it nothing has started, at 3100 ms the main screen has. A further 3000 ms
		// shows the hand-off happens only once.
		c.pause().resume(); // left and back within the three seconds: three seconds from the return
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(c.get()).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertStarted(c.get(), MainActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertNull(shadowOf(c.get()).getNextStartedActivity());

		c = Robolectric.buildActivity(WelcomeActivity.class).setup();
		// Back during the splash, followed by destroy, must cancel the pending hand-off: nothing
		// starts after 3100 ms.
		c.get().onBackPressed(); // back during the splash: the app is left
		c.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertNull(shadowOf(c.get()).getNextStartedActivity());

		// This is the mirror case, with no Wi-Fi and a connected mobile network. It must reach the
		// main screen like the other.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null); // no wifi, the mobile network on
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		c = Robolectric.buildActivity(WelcomeActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertStarted(c.get(), MainActivity.class);
	}

	/**
	 * The X velocity is toX - fromX. For example, 400 to 100 gives -300, a forward swipe to the
	 * next page, and 100 to 400 gives +300, a swipe back.
	 */
	static void fling(InitialStartActivity guide, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		guide.onFling(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0),
				MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 100, 0), toX - fromX, 0);
	}

	@Test
	public void guideShowsOkOnlyOnTheLastPageAndOkOpensTheMainScreen() {
		InitialStartActivity guide = Robolectric.buildActivity(InitialStartActivity.class).setup().get();
		View ok = guide.findViewById(R.id.okbutton);
		assertEquals(3, guide.flipper.getChildCount());
		assertEquals(View.GONE, ok.getVisibility());
		fling(guide, 400, 100);
		assertEquals(View.GONE, ok.getVisibility());
		fling(guide, 400, 100);
		assertEquals(2, guide.flipper.getDisplayedChild());
		assertEquals(View.VISIBLE, ok.getVisibility());
		// A forward swipe on the last page keeps it at index 2 rather than wrapping round.
		fling(guide, 400, 100);
		assertEquals(2, guide.flipper.getDisplayedChild());
		fling(guide, 100, 400);
		assertEquals(View.GONE, ok.getVisibility());
		assertEquals(1, guide.flipper.getDisplayedChild());

		// Back on the guide does not finish it; the user has to finish the guide to leave.
		guide.onBackPressed();
		assertTrue(!guide.isFinishing());
		fling(guide, 400, 100);
		click(ok);
		assertStarted(guide, MainActivity.class);
		assertTrue(guide.isFinishing());
	}
}
