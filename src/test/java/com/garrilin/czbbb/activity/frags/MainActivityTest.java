/*
 * Drives MainActivity through Robolectric against the state map that StubServer keeps in the
 * system class loader. A test can edit the seed rows in that map and then start the activity again
 * to see how the app reacts. The static helpers main, state and row are shared with the other
 * store tests. Each main call builds, sets up and idles a fresh activity, so any server edit must
 * come before that call.
 */
package com.garrilin.czbbb.activity.frags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;

import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.carlife.CarLifeFragment;
import com.garrilin.czbbb.activity.coupon.CouponActivity;
import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.activity.message.MessageFragment;
import com.garrilin.czbbb.activity.usercenter.FavouriteActivity;
import com.garrilin.czbbb.activity.usercenter.InsuranceActivity;
import com.garrilin.czbbb.activity.usercenter.MyCarActivity;
import com.garrilin.czbbb.activity.usercenter.SaveMoneyActivity;
import com.garrilin.czbbb.activity.usercenter.UserCenterActivity;
import com.garrilin.czbbb.activity.weizhang.WeizhangActivity;
import com.garrilin.czbbb.utils.UpdateService;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The tab host: start-up work, tabs, login gate, leaving, the version check. */
public class MainActivityTest extends AppTestBase {

	/**
	 * Runs the full create, start, resume and visible sequence. idle() then drains pending work,
	 * so background loads and their callbacks have finished before the caller asserts.
	 */
	public static MainActivity main(Intent intent) {
		MainActivity m = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		idle();
		return m;
	}

	public MainActivity main() {
		return main(new Intent(app, MainActivity.class));
	}

	/** the stub server's state (seed data as the server holds it now) */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> state() {
		try {
			// The class is loaded through the system class loader, so the returned map is the same
			// object the server reads, and changing it changes what later requests return. Any
			// reflection failure becomes an IllegalStateException, which fails the test at once.
			return (Map<String, Object>) Class.forName("stubserver.StubServer", true, ClassLoader.getSystemClassLoader())
					.getField("state").get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static Map<String, Object> row(String list, int i) {
		// Returns the live row map, so put or remove on it edits the server's seed data in place.
		// list must name a List entry and i must lie inside it, or the cast or get throws.
		return (Map<String, Object>) ((List<?>) state().get(list)).get(i);
	}

	/**
	 * Reads the cursor from its current position to the end and joins "uid:name" pairs with single
	 * spaces. trim drops the last space, so an empty cursor gives "".
	 */
	static String names(Cursor c) {
		StringBuilder s = new StringBuilder();
		while (c.moveToNext()) {
			s.append(c.getString(c.getColumnIndex("uid"))).append(':').append(c.getString(c.getColumnIndex("name"))).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void startSavesTheFirstFixThenStopsAndSyncsTheSearchDataNewerThanItHas() {
		// Only the latitude property is set. With no longitude property the saved longitude is
		// 116.404, as asserted below.
		System.setProperty("baidu.location.latitude", "23.13");
		try {
			MainActivity m = main();
			assertEquals("23.13", app.settings.getString("keyLat", null));
			assertEquals("116.404", app.settings.getString("keyLng", null));
			// E6 form is degrees times one million: 23.13 gives 23130000.
			assertEquals(23130000, app.mapPoint.getLatitudeE6());
			// Once the first fix is saved, the location client is stopped, and locationStarted
			// reports that.
			assertFalse(m.locationStarted);
		} finally {
			System.clearProperty("baidu.location.latitude");
		}
		assertEquals("s5:福田车公庙洗车中心 s3:靓车坊汽车美容(北京路店) s4:南山汽车维修厂 s2:快修驿站(珠江新城店) s1:安车汽车服务中心(岗顶店)",
				names(app.getMessageManager().queryColumnKeys("")));
		Cursor services = app.getMessageManager().queryStoreColumnKeys("四轮");
		assertTrue(services.moveToFirst());
		assertEquals("v103 维修 120", services.getString(services.getColumnIndex("uid")) + " "
				+ services.getString(services.getColumnIndex("typename")) + " " + services.getString(services.getColumnIndex("price")));

		// Both rows are renamed but only s2 gets a newer createdDate, so the second start syncs
		// only rows newer than the local data. s2 moves to the front with its new name while s1
		// keeps its old one.
		row("stores", 0).put("name", "安车(改名)");
		row("stores", 1).put("name", "快修驿站(新名)");
		row("stores", 1).put("createdDate", "2015-01-01 00:00:00");
		main();
		assertEquals("s2:快修驿站(新名) s5:福田车公庙洗车中心 s3:靓车坊汽车美容(北京路店) s4:南山汽车维修厂 s1:安车汽车服务中心(岗顶店)",
				names(app.getMessageManager().queryColumnKeys("")));
	}

	/**
	 * Checks all five tab buttons, so exactly one has the selected colour and the other four have
	 * the normal colour.
	 */
	static void assertMarked(MainActivity m, int selected) {
		for (int id : new int[] { R.id.btn_n_index, R.id.btn_n_nearStore, R.id.btn_n_carLife, R.id.btn_n_msg, R.id.btn_n_usercenter }) {
			Button b = (Button) m.findViewById(id);
			assertEquals(m.getResources().getColor(id == selected ? R.color.tab_text_selected : R.color.tab_text_normal), b.getCurrentTextColor());
		}
	}

	@Test
	public void eachTabShowsItsScreenAndMarksItsButton() {
		// The "index" extra picks the starting tab.
		MainActivity m = main(new Intent(app, MainActivity.class).putExtra("index", "StoreList"));
		assertTrue(m.storeListFragment.isVisible());
		assertMarked(m, R.id.btn_n_nearStore);
		click(m.findViewById(R.id.btn_n_index));
		assertTrue(m.indexFragment instanceof HomeFragment && m.indexFragment.isVisible());
		assertMarked(m, R.id.btn_n_index);
		// transferView leads from the home screen to the store list tab.
		click(m.findViewById(R.id.transferView));
		assertTrue(m.storeListFragment.isVisible());
		assertMarked(m, R.id.btn_n_nearStore);
		click(m.findViewById(R.id.btn_n_carLife));
		assertTrue(m.carLifeFragment instanceof CarLifeFragment && m.carLifeFragment.isVisible());
		assertMarked(m, R.id.btn_n_carLife);
		click(m.findViewById(R.id.btn_n_msg));
		assertTrue(m.messageFragment instanceof MessageFragment && m.messageFragment.isVisible());
		assertMarked(m, R.id.btn_n_msg);
		click(m.findViewById(R.id.btn_n_nearStore));
		click(m.storeListFragment.btnMap);
		assertTrue(m.mapFragment.isVisible());
		assertMarked(m, R.id.btn_n_nearStore);
		// Opening the map from the store list adds one back-stack entry, so back returns to the
		// list.
		assertEquals(1, m.getSupportFragmentManager().getBackStackEntryCount());
	}

	/**
	 * Pops the next activity intent the application started, or null if there is none. Each call
	 * consumes one intent.
	 */
	Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Finds a view by its shown text. When that view has no click listener, the tap goes to its
	 * parent, which is where these entries keep their handler.
	 */
	static void tap(MainActivity m, String text) {
		View v = withText(m.getWindow().getDecorView(), text);
		click(v.hasOnClickListeners() ? v : (View) v.getParent());
	}

	@Test
	public void meAndTheGatedEntriesLogInFirstTheOthersOpenAtOnce() {
		MainActivity m = main();
		// The insurance and savings entries open at once, with no login check.
		tap(m, "车险");
		assertEquals(InsuranceActivity.class.getName(), next().getComponent().getClassName());
		tap(m, "省钱");
		assertEquals(SaveMoneyActivity.class.getName(), next().getComponent().getClassName());
		// While logged out, the user centre tab opens the login screen and leaves the home tab
		// marked.
		click(m.findViewById(R.id.btn_n_usercenter));
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
		assertMarked(m, R.id.btn_n_index);

		// With credentials saved, the next gated tap logs in first, as isLoggedIn shows, and then
		// opens its screen.
		app.settings.putString("keyLoginUserId", "13800138000");
		app.settings.putString("keyLoginPassword", "246810");
		tap(m, "违章查询");
		assertTrue(app.settings.isLoggedIn());
		assertEquals(WeizhangActivity.class.getName(), next().getComponent().getClassName());
		// Each pair holds the shown text of an entry and the activity it must start.
		Object[][] entries = { { "优惠券", CouponActivity.class }, { "预约", FavouriteActivity.class } };
		for (Object[] e : entries) {
			tap(m, (String) e[0]);
			assertEquals(((Class<?>) e[1]).getName(), next().getComponent().getClassName());
		}
		click(m.findViewById(R.id.carLogoView));
		assertEquals(MyCarActivity.class.getName(), next().getComponent().getClassName());
		click(m.findViewById(R.id.btn_n_usercenter));
		assertTrue(m.userCenterFragment instanceof UserCenterActivity && m.userCenterFragment.isVisible());
		assertMarked(m, R.id.btn_n_usercenter);
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
		MainActivity m = main();
		m.onBackPressed();
		assertEquals("再按一次退出程序", toast());
		// 2100 ms is past the two-second window, so the second press only shows the hint again and
		// does not exit.
		Thread.sleep(2100); // the app reads the wall clock
		m.onBackPressed();
		assertFalse(m.isFinishing());
		// This manager lets every permission through but turns System.exit into a
		// SecurityException carrying the exit status. That way the press within the window can be
		// observed without ending the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			m.onBackPressed();
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The manager is reset in finally, so later tests run without the exit trap even if an
			// assertion here fails.
			System.setSecurityManager(null);
		}
		assertTrue(m.isFinishing());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aNewerVersionOffersTheUpdateWhichDownloadsAndInstallsTheApk() throws Exception {
		main();
		// At the seed version code no update dialog appears.
		assertNull(ShadowAlertDialog.getLatestDialog());
		((Map<String, Object>) state().get("version")).put("verCode", "2");
		// With the server's verCode raised to 2, this start finds a newer version and shows the
		// update dialog.
		MainActivity m = main();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("软件更新", shadowOf(dialog).getTitle().toString());
		assertEquals("发现新版本, 是否更新?", shadowOf(dialog).getMessage().toString());
		// Declining closes the dialog, keeps the activity open and starts no download service.
		click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertFalse(dialog.isShowing() || m.isFinishing());
		assertNull(shadowOf(app).getNextStartedService());

		main();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
		// Robolectric only records started services, so the service is built and started by hand
		// from the captured intent. idle() lets the download finish.
		UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
		idle();
		Intent install = next();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// An APK is a zip archive, so its first two bytes must be "PK". ISO-8859-1 maps each byte
		// to exactly one char.
		assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1").substring(0, 2));
		// The service stops itself once the installer intent has been sent.
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
