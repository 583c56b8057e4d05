/*
 * Runs the app from the launcher intent and walks through up to five screens, printing each
 * screen's activity name and visible texts. Each screen is built from the intent the one before it
 * started, and the main looper is idled long enough for timed hand-offs to fire. The guide screen
 * needs user input to move on, so it is swiped to its last page and OK is pressed. The walk stops
 * early when no further activity is started or a class is not found.
 */
package com.garrilin.carservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilin.czbbb.activity.InitialStartActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: the stub server, the Application, then the manifest's launcher the way Android
 * opens it, handing on from screen to screen and printing each (its activity and the texts shown).
 * Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@BeforeClass
	public static void startServer() {
		// The stub server must be running before Robolectric creates the Application, since the
		// Application's start may already call it.
		AppTestBase.server("start");
		System.out.println("== Stub server up (stubs/server)");
	}

	@Test
	public void start() throws Exception {
		ApplicationTool app = (ApplicationTool) RuntimeEnvironment.getApplication();
		System.out.println("== Application " + app.getClass().getName() + " started");
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The cap of five screens ends a loop in which screens keep starting each other.
		for (int screens = 0; intent != null && screens < 5; screens++) {
			String name = intent.getComponent().getClassName();
			Class<? extends Activity> type;
			try {
				type = Class.forName(name).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				System.out.println("== " + name + " is not in the build yet");
				return;
			}
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Four seconds of looper time is more than the splash screen's three-second delay, so
			// its hand-off is queued before the next intent is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			System.out.println("== Screen " + name);
			printTexts(activity.getWindow().getDecorView());
			if (activity instanceof InitialStartActivity) {
				System.out.println("   (a person swipes through the guide and taps OK)");
				// Two forward swipes move the three-page guide from page 0 to page 2, the only
				// page where OK is shown. A velocity of -3000 means a right-to-left swipe.
				for (int page = 0; page < 2; page++) {
					long now = SystemClock.uptimeMillis();
					((InitialStartActivity) activity).onFling(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 100, 0),
							MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0), -3000, 0);
				}
				activity.findViewById(R.id.okbutton).performClick();
			}
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	static void printTexts(View view) {
		// A view that is not VISIBLE is skipped together with all its children, so texts inside
		// GONE or INVISIBLE layouts are never printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
