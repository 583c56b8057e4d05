/*
 * Base for Robolectric tests that run the app against a stub server in the same process. Before
 * each test it starts the server, restores its data and sends AsyncTask work to new plain threads.
 * After each test it waits for any work still running. The static helpers click views, find views
 * by text, drive the service picker and read the latest toast. Most call idle, so whatever a step
 * starts has run before the next step.
 */
package com.garrilin.carservice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.czbbb.activity.usercenter.MoreReserviceActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The tests' base: the stub server (stubs/server) runs once per JVM, loaded by the system class loader
 * so that every Robolectric sandbox shares it; its seed data comes back before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * The current sandbox's application, fetched again before each test.
	 */
	protected ApplicationTool app;

	@Before
	public void resetServer() {
		// Order matters: the server must be running before reset restores its data.
		server("start");
		server("reset");
		// The cast fails unless the test application is an ApplicationTool.
		app = (ApplicationTool) RuntimeEnvironment.getApplication();
		// an AsyncTask's work runs on a thread of its own, which idle() waits for
		ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(task).start());
	}

	/** Lets the work that the test started end within it: a worker's post after the test would run in the next one. */
	@After
	public void finishWork() {
		idle();
	}

	/** Calls a static method of stubserver.StubServer: start, reset, dropSessions, code(phone), user(phone). */
	public static Object server(String method, Object... args) {
		try {
			Class<?> type = Class.forName("stubserver.StubServer", true, ClassLoader.getSystemClassLoader());
			for (Method m : type.getMethods()) {
				// Matches by name and argument count only; when overloads have the same count, the
				// first one getMethods returns wins, and that order is not fixed.
				if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
					return m.invoke(null, args);
				}
			}
			// No match throws IllegalArgumentException, which neither handler below catches.
			throw new IllegalArgumentException(method);
		} catch (InvocationTargetException e) {
			// Unwraps the server method's own exception so the test failure shows it rather than
			// the reflection wrapper.
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Idles the main looper until the app's worker threads and AsyncTasks are done (a sleeping thread counts as done). */
	public static void idle() {
		// At most 2000 rounds with 5 ms sleeps, about 10 seconds plus work time; if work is still
		// going after that, it returns without failing.
		for (int i = 0; i < 2000; i++) {
			// busy is checked before and after draining the looper, and the looper must then be
			// idle too. A worker that starts or ends during the drain, or a post it makes, forces
			// another round.
			boolean busy = busy();
			shadowOf(Looper.getMainLooper()).idle();
			if (!busy && !busy() && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	static boolean busy() {
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Active or queued tasks in the shared AsyncTask pool count as busy.
		if (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) {
			return true;
		}
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Threads with default names such as Thread-3 count, which covers the threads started
			// by the executor override; WAITING or TIMED_WAITING ones, such as sleeping threads,
			// do not.
			if (t.getName().matches("Thread-\\d+")
					&& (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED)) {
				return true;
			}
		}
		return false;
	}

	/** Clicks the view (it must react) and lets what it starts run. */
	public static void click(View view) {
		// performClick returns false when the view has no click listener, which fails the test.
		assertTrue(view.performClick());
		idle();
	}

	/** Clicks the shown view with that text. */
	public static void click(Activity activity, String text) {
		// Searches the whole window. If no visible view has that text, withText returns null and
		// the click throws NullPointerException.
		click(withText(activity.getWindow().getDecorView(), text));
	}

	/**
	 * Depth-first search in child order for the first visible TextView, Buttons included, whose
	 * whole text equals text. A hidden view hides its whole subtree.
	 */
	public static View withText(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		// The instanceof test in the loop condition ends the loop at once for views that are not
		// groups.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Picks the types in the service picker that the activity opened, confirms and hands its answer back. */
	public static MoreReserviceActivity pickServices(Activity activity, String... types) {
		// Takes the next activity started for a result, so this must follow the step that opened
		// the picker.
		Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
		MoreReserviceActivity picker = Robolectric.buildActivity(MoreReserviceActivity.class, ask).setup().get();
		idle();
		ListView groups = (ListView) picker.findViewById(R.id.serviceListView);
		for (String type : types) {
			for (int g = 0; g < groups.getAdapter().getCount(); g++) {
				// Each group row is built fresh through getView for the search; a type with no
				// match in any group is skipped without failing.
				View found = withText(groups.getAdapter().getView(g, null, groups), type);
				if (found != null) {
					click(found);
					break;
				}
			}
		}
		click(picker.findViewById(R.id.confirmButton));
		// Hands the picker's result code and data back to the asking activity, as if the picker
		// had finished.
		shadowOf(activity).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		idle();
		return picker;
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
