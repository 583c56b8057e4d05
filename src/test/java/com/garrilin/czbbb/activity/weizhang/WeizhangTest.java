/*
 * Exercises the traffic-violation screens: the query form, its result screen, the saved-query
 * history, the push settings and the city picker. logIn() can store a current city before
 * rerunning app.onCreate(), and pickCity() drives the cascading province and city lists inside the
 * latest PopupWindow. Several tests change server data through server(...) or the state map, and
 * one resets it mid-test. One screen's result is handed to another by hand: either by starting the
 * next screen with the queued intent, or by passing the result code and intent to receiveResult.
 */
package com.garrilin.czbbb.activity.weizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.QueryCityInfo;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.WeizhangInformMsg;
import com.garrilin.czbbb.model.WeizhangQuery;
import com.garrilin.czbbb.model.WeizhangQueryResult;
import com.garrilin.czbbb.model.WeizhangSetting;
import com.garrilin.czbbb.view.CarPlateView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The violation screens against the stub server and its stand-in of the outside violation API. */
public class WeizhangTest extends AppTestBase {

	/** logs in as the seeded user (粤A12345) the app's own way; the current city's name if given */
	void logIn(String cityName) {
		app.settings.putString("keyLoginUserId", "13800138000");
		app.settings.putString("keyLoginPassword", "246810");
		// A city is stored only when a name is given. The first test relies on this to find 深圳
		// already filled in.
		if (cityName != null) {
			app.settings.putString("keyCityId", "2");
			app.settings.putString("keyCityName", cityName);
		}
		app.onCreate();
		idle();
	}

	<T extends Activity> T start(Class<T> type, Intent intent) {
		// Unlike UserCenterBase.start, there is no default intent here, so every caller passes
		// one.
		T a = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return a;
	}

	WeizhangActivity queryScreen() {
		return start(WeizhangActivity.class, new Intent(app, WeizhangActivity.class));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** taps the city button and picks a province, then a city, in the cascading menu */
	void pickCity(Activity a, int id, int province, int city) {
		click(a.findViewById(id));
		// Positions are 0-based, so (0, 0) picks the first province's first city. The city click
		// must also close the popup.
		CascadingMenuView menu = (CascadingMenuView) shadowOf(app).getLatestPopupWindow().getContentView();
		menu.provinceList.performItemClick(null, province, province);
		menu.cityList.performItemClick(null, city, city);
		assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
	}

	Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	static List<?> serverList(String list) {
		return (List<?>) server("list", list);
	}

	@Test
	public void theQueryFormStartsWithTheUsersCarAndCityAndAQueryOpensItsViolations() {
		logIn("深圳");
		WeizhangActivity a = queryScreen();
		assertEquals("粤A12345", ((CarPlateView) a.findViewById(R.id.car_plate)).getValue());
		assertEquals("深圳", text(a, R.id.button_city));
		assertEquals(View.VISIBLE, a.findViewById(R.id.view_class).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.view_regist).getVisibility());

		pickCity(a, R.id.button_city, 0, 0); // 广东 广州: the last 6 digits of the engine number only
		assertEquals("广州", text(a, R.id.button_city));
		// For this city the frame-number row is hidden, and the engine hint asks for the last six
		// digits.
		assertEquals(View.GONE, a.findViewById(R.id.view_class).getVisibility());
		assertEquals("请输入最后6位发动机号", ((TextView) a.findViewById(R.id.edit_engine_number)).getHint().toString());
		// Four digits are too few for the six this city needs.
		type(a, R.id.edit_engine_number, "1234");
		click(a, "查询");
		assertEquals("请输入6位发动机号", toast());
		// The field keeps only six characters, so typing 1234567 leaves 123456.
		type(a, R.id.edit_engine_number, "1234567");
		assertEquals("123456", text(a, R.id.edit_engine_number));
		click(a, "查询");

		// A valid query queues the result screen, which is then started with that very intent.
		Intent shown = next();
		assertEquals(WeizhanginfoActivity.class.getName(), shown.getComponent().getClassName());
		WeizhanginfoActivity info = start(WeizhanginfoActivity.class, shown);
		assertEquals("广州", text(info, R.id.weizhanginfo_city));
		ListView list = (ListView) info.findViewById(R.id.weizhanginfo_list);
		assertEquals(View.VISIBLE, list.getVisibility());
		// The seeded car has two violations here, so the list is visible and the no-record panel
		// stays hidden.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(View.GONE, info.findViewById(R.id.weizhanginfo_result).getVisibility());

		WeizhangActivity again = queryScreen(); // the last query comes back
		assertEquals("广州", text(again, R.id.button_city));
		assertEquals("123456", text(again, R.id.edit_engine_number));
	}

	@Test
	public void noCityListNoCityAWrongPlateOrTooFewDigitsAreRefusedAndAnUnknownHistoryCityIsNotQueried() {
		logIn(null);
		((Map<?, ?>) getServerState()).remove("weizhangCities");
		WeizhangActivity a = queryScreen();
		click(a.findViewById(R.id.button_city));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		click(a, "查询");
		assertEquals("请选择查询城市", toast());
		// This is a history entry whose city the form cannot match against the list, as the final
		// query of this test shows.
		WeizhangSetting elsewhere = new WeizhangSetting();
		elsewhere.setCityCode("HB_WH");
		elsewhere.setCityName("武汉");
		elsewhere.setPlateNumber("粤B54321");
		click(a, "历史"); // a history car picked while there is no city list
		// next() is the history screen's start. Its result is handed back by hand with RESULT_OK,
		// and the button shows the entry's city name even with no city list.
		shadowOf(a).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("WeizhangSetting", elsewhere));
		assertEquals("武汉", text(a, R.id.button_city));

		// The reset brings the city list back for the rest of the test.
		server("reset");
		a = queryScreen();
		pickCity(a, R.id.button_city, 0, 1); // 广东 深圳: engine and frame numbers, 6 digits each
		type(a, R.id.edit_engine_number, "432198");
		// Four frame digits are refused in the same way as four engine digits.
		type(a, R.id.edit_class_number, "0543");
		click(a, "查询");
		assertEquals("请输入6位车架号", toast());
		type(a, R.id.edit_class_number, "054321");
		((CarPlateView) a.findViewById(R.id.car_plate)).setValue("粤B5432");
		click(a, "查询");
		assertEquals("请输入正确的车牌", toast());

		click(a, "历史");
		shadowOf(a).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("WeizhangSetting", elsewhere));
		// With the list loaded, the same history entry leaves no usable city, so the query is
		// refused with the choose-a-city toast.
		click(a, "查询");
		assertEquals("请选择查询城市", toast());
	}

	static Object getServerState() {
		try {
			// The class is loaded through the system class loader, not this test's, and its public
			// static field state is read. Any reflection failure becomes an IllegalStateException,
			// which fails the test.
			return Class.forName("stubserver.StubServer", true, ClassLoader.getSystemClassLoader()).getField("state").get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void theResultShowsTheNoRecordPanelOrTheErrorAndAPushLoadsItsQuery() {
		logIn(null);
		WeizhangActivity a = queryScreen();
		WeizhangQuery q = new WeizhangQuery();
		q.setCityCode("GD_SZ");
		q.setCityName("深圳");
		q.setPlateNumber("粤B54321");
		q.setEngineNumber("432198");
		q.setVehicleIdNumber("054321");
		WeizhanginfoActivity info = start(WeizhanginfoActivity.class,
				new Intent(app, WeizhanginfoActivity.class).putExtra("weizhangQueryResult", a.requestViolations(q)));
		// This car has no violations, so the no-record panel shows and the list is hidden.
		assertEquals(View.VISIBLE, info.findViewById(R.id.weizhanginfo_result).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.weizhanginfo_list).getVisibility());

		// A frame number the server rejects makes the result carry an error, which the result
		// screen shows as a toast.
		q.setVehicleIdNumber("999999");
		WeizhangQueryResult wrong = a.requestViolations(q);
		start(WeizhanginfoActivity.class, new Intent(app, WeizhanginfoActivity.class).putExtra("weizhangQueryResult", wrong));
		assertEquals("车辆信息错误,请确认输入的信息正确", toast());

		// Started from a push message, the result screen loads the query by its id: id 1 gives the
		// seeded car's two violations, while id 99 gives the failure toast.
		WeizhangInformMsg msg = new WeizhangInformMsg();
		msg.setQueryId(1);
		info = start(WeizhanginfoActivity.class, new Intent(app, WeizhanginfoActivity.class).putExtra("msginfo", msg));
		assertEquals("粤A12345", text(info, R.id.weizhanginfo_carno));
		assertEquals(2, ((ListView) info.findViewById(R.id.weizhanginfo_list)).getAdapter().getCount());
		msg.setQueryId(99);
		start(WeizhanginfoActivity.class, new Intent(app, WeizhanginfoActivity.class).putExtra("msginfo", msg));
		assertEquals("获取违章信息失败，请稍后再试", toast());
	}

	@Test
	public void aLongPressDeletesAHistoryCarAfterTheConfirmAndATapFillsTheForm() {
		logIn(null);
		WeizhangActivity a = queryScreen();
		click(a, "历史");
		Intent request = next();
		WeizhangHistoryActivity history = start(WeizhangHistoryActivity.class, request);
		ListView list = (ListView) history.findViewById(R.id.list_weizhang_history);
		assertEquals(2, list.getAdapter().getCount());

		// The long press on position 1 only asks for confirmation. The positive button deletes the
		// entry both on the server and in the list, taking the count from two to one.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("删除成功", toast());
		assertEquals(1, serverList("weizhangSettings").size());
		assertEquals(1, list.getAdapter().getCount());

		// A tap on the remaining entry finishes the history screen with a result. Passing its code
		// and intent to the form fills in the plate, city and engine number.
		list.performItemClick(null, 0, 0);
		assertTrue(history.isFinishing());
		shadowOf(a).receiveResult(request, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
		assertEquals("粤A12345", ((CarPlateView) a.findViewById(R.id.car_plate)).getValue());
		assertEquals("广州", text(a, R.id.button_city));
		assertEquals("123456", text(a, R.id.edit_engine_number));
	}

	@Test
	public void theSwitchTurnsPushesOnAndOffAndATapPicksTheCarThatGetsThem() {
		logIn(null);
		// Tapping label_city opens the push-settings screen, and its car list starts out hidden.
		click(queryScreen().findViewById(R.id.label_city));
		WeizhangTongzhiActivity t = start(WeizhangTongzhiActivity.class, next());
		ListView list = (ListView) t.findViewById(R.id.list_cars);
		assertEquals(View.GONE, list.getVisibility());

		// The switch sets retWeizhangMsg on the user's server record and shows the list, with the
		// car that gets pushes already selected.
		click(t.findViewById(R.id.check_default));
		assertEquals(Boolean.TRUE, ((Map<?, ?>) server("user", "13800138000")).get("retWeizhangMsg"));
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(0, t.adapter.getSelectedPosition()); // the seeded car 1 gets pushes

		// Tapping the second car moves autoPush onto it: the second setting becomes true and the
		// first false.
		list.performItemClick(null, 1, 1);
		idle();
		assertEquals("更新成功", toast());
		assertEquals(1, t.adapter.getSelectedPosition());
		assertEquals(Boolean.TRUE, ((Map<?, ?>) serverList("weizhangSettings").get(1)).get("autoPush"));
		assertEquals(Boolean.FALSE, ((Map<?, ?>) serverList("weizhangSettings").get(0)).get("autoPush"));

		// Switching off hides the list and also clears the flag on app.user.
		click(t.findViewById(R.id.check_default));
		assertEquals("处理成功", toast());
		assertEquals(View.GONE, list.getVisibility());
		assertFalse(app.user.getRetWeizhangMsg());
	}

	@Test
	public void theHistoryAndPushScreensCloseTheirLoadingDialogWhenTheSettingsCannotBeHad() {
		// Without logIn() the settings cannot be loaded. Both screens must then close their
		// loading dialog and show their own failure toast.
		WeizhangHistoryActivity history = start(WeizhangHistoryActivity.class, new Intent(app, WeizhangHistoryActivity.class));
		assertFalse(history.loadingDialog.isShowing()); // no login: method 130 answers ret 0
		assertEquals("获取历史信息失败，请稍后再试", toast());
		WeizhangTongzhiActivity t = start(WeizhangTongzhiActivity.class, new Intent(app, WeizhangTongzhiActivity.class));
		assertFalse(t.loadingDialog.isShowing());
		assertEquals("处理失败，请稍后再试", toast());
	}

	@Test
	public void theCityPickerGivesBackTheChosenCity() {
		// The picker opens its cascading menu as soon as it starts. Province 2, city 0 gives 上海,
		// and the screen finishes with RESULT_OK, that name and the code SH.
		QueryCityInfo a = start(QueryCityInfo.class, new Intent(app, QueryCityInfo.class));
		CascadingMenuView menu = (CascadingMenuView) shadowOf(app).getLatestPopupWindow().getContentView();
		menu.provinceList.performItemClick(null, 2, 2);
		menu.cityList.performItemClick(null, 0, 0);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("上海", shadowOf(a).getResultIntent().getStringExtra("cityName"));
		assertEquals("SH", shadowOf(a).getResultIntent().getStringExtra("cityCode"));
	}
}
