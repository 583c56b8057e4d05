/*
 * Checks the user-center tab of the main screen for the seeded user: what it shows, which screen
 * each row starts, the service-call dialog, the first-use overlay, store-code scanning, nickname
 * and car-model edits, and logout. tab() builds MainActivity, selects the 我的 tab and drains the
 * start queue. clickOpens() taps a view and asserts the class of the start that tap queued, so
 * each call consumes exactly that intent.
 */
package com.garrilin.czbbb.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.coupon.CouponActivity;
import com.garrilin.czbbb.activity.frags.MainActivity;
import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.activity.orderform.MyOrderFormActivity;
import com.garrilin.czbbb.activity.problem.QuestionActivity;
import com.garrilin.czbbb.activity.qrcode.activity.CaptureActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The user center, a tab of the main screen. */
public class UserCenterTest extends UserCenterBase {
	/**
	 * This holds the controller from the latest tab() call. Tests pause and resume it so the tab
	 * redraws after app.user changes.
	 */
	ActivityController<MainActivity> main;

	MainActivity tab() {
		main = Robolectric.buildActivity(MainActivity.class).setup();
		click(main.get(), "我的");
		// Selecting the tab may queue a start. Taking it off here keeps it from being mistaken for
		// the start of a later click.
		next();
		return main.get();
	}

	Intent clickOpens(MainActivity m, int id, Class<?> type) {
		click(m.findViewById(id));
		// If the click started nothing, next() gives null and getComponent() throws, which fails
		// the test.
		Intent intent = next();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void theTabShowsTheUserItsRowsOpenTheirScreensAndTheGuideGoesForGood() {
		logIn();
		MainActivity m = tab();
		assertEquals("张伟", text(m, R.id.tv_phone_number));
		assertEquals("粤A12345", text(m, R.id.tv_car_plate));
		// The guide overlay shows on the first visit and tv_iknow hides it. The final assertion
		// shows it stays hidden on a newly built MainActivity.
		assertEquals(View.VISIBLE, m.findViewById(R.id.userCenterOverlay).getVisibility());
		click(m.findViewById(R.id.tv_iknow));
		assertEquals(View.GONE, m.findViewById(R.id.userCenterOverlay).getVisibility());

		clickOpens(m, R.id.lay_setting, SettingActivity.class);
		// The favourites row also passes the extra number, which must be the String "1" for the
		// seeded user.
		assertEquals("1", clickOpens(m, R.id.lay_favor, FavouriteActivity.class).getStringExtra("number"));
		clickOpens(m, R.id.lay_last_view, LastViewActivity.class);
		clickOpens(m, R.id.lay_reservation, MyReservateActivity.class);
		clickOpens(m, R.id.lay_order_form, MyOrderFormActivity.class);
		clickOpens(m, R.id.lay_user_info, CouponActivity.class);
		clickOpens(m, R.id.lay_feed_back, QuestionActivity.class);
		clickOpens(m, R.id.rel_toUserUpdate, UpdateUsernameActivity.class);
		clickOpens(m, R.id.tv_car_plate, UpdateUerInfoActivity.class);
		clickOpens(m, R.id.lay_user_share, ShareActivity.class);

		// The services row asks first. Only the dialog's OK button closes it and queues an
		// ACTION_CALL to the number shown.
		click(m.findViewById(R.id.lay_services));
		Dialog call = ShadowDialog.getLatestDialog();
		assertEquals("拨打客服电话: 400-000-0000?", ((TextView) call.findViewById(R.id.txt2)).getText().toString());
		click(call.findViewById(R.id.btn_ok));
		assertFalse(call.isShowing());
		Intent dial = next();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getDataString());

		// With an empty name and no plate, the tab falls back to the phone masked to its first 3
		// and last 4 digits (13800138000 gives 138****8000) and to the placeholder 车牌.
		app.user.setUserName("");
		app.user.setMyCarPlateNo(null);
		main.pause().resume();
		assertEquals("138****8000", text(m, R.id.tv_phone_number));
		assertEquals("车牌", text(m, R.id.tv_car_plate));

		assertEquals(View.GONE, tab().findViewById(R.id.userCenterOverlay).getVisibility());
	}

	@Test
	public void aScannedStoreCodeJoinsTheStoreAsAMember() {
		logIn();
		MainActivity m = tab();
		// The scan icon also hides the overlay before it starts the capture screen.
		click(m.findViewById(R.id.iv_first_open));
		assertEquals(View.GONE, m.findViewById(R.id.userCenterOverlay).getVisibility());
		Intent scan = next();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

		// The scan result reaches MainActivity with request code 22. A store URL with id s2 makes
		// the user a member: the store is recorded as a favorite of type 1 for u1, and the last
		// dialog ends closed.
		shadowOf(m).receiveResult(scan, 22, new Intent().putExtra("result", "http://www.carservice.example/store?id=s2"));
		idle();
		assertEquals("您已成为快修驿站(珠江新城店)的会员", toast());
		Map<?, ?> fav = (Map<?, ?>) server("find", "favorites", "storeId", "s2");
		assertEquals("u1", fav.get("userId"));
		assertEquals(1, fav.get("favoriteType"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// A result that is not a store link gives only the not-found toast.
		shadowOf(m).receiveResult(scan, 22, new Intent().putExtra("result", "no store here"));
		assertEquals("未发现商家信息！", toast());
	}

	@Test
	public void theNicknameIsSavedOnTheServerAndShownOnTheTab() {
		logIn();
		MainActivity m = tab();
		click(m.findViewById(R.id.rel_toUserUpdate));
		UpdateUsernameActivity edit = start(UpdateUsernameActivity.class, next());
		TextView name = (TextView) edit.findViewById(R.id.edit_username);
		assertEquals("张伟", name.getText().toString());
		// An empty nickname is refused and the screen stays open. Only a non-empty name is saved
		// to the server record and finishes the screen, and the tab shows it after a pause and
		// resume.
		name.setText("");
		click(edit, "保存");
		assertEquals("请输入您的昵称", toast());

		name.setText("小张");
		click(edit, "保存");
		assertEquals("修改成功~", toast());
		assertTrue(edit.isFinishing());
		assertEquals("小张", user().get("userName"));
		main.pause().resume();
		assertEquals("小张", text(m, R.id.tv_phone_number));
	}

	@Test
	public void theProfileShowsThePlateAndSavesAPickedModel() {
		logIn();
		UpdateUerInfoActivity profile = start(UpdateUerInfoActivity.class, null);
		assertEquals("张伟", text(profile, R.id.tv_edit_name));
		assertEquals("粤A12345", text(profile, R.id.tv_edit_plate));
		assertEquals("丰田,卡罗拉,2013款,1.6L 自动 GL", text(profile, R.id.tv_edit_car_model));

		click(profile.findViewById(R.id.tv_edit_car_model));
		Intent picker = next();
		assertEquals(CarBrandActivity.class.getName(), picker.getComponent().getClassName());
		// The picker answers with a String array whose fourth element is the model id and whose
		// last is the display name. The saved myCarModelId 3111 is that fourth element as a
		// number, and carLogo becomes honda.png.
		shadowOf(profile).receiveResult(picker, 22, new Intent().putExtra("model",
				new String[] { "3", "31", "311", "3111", "本田,雅阁,2014款,2.0L EX 豪华版" }));
		idle();
		assertEquals("修改成功", toast());
		assertEquals("本田,雅阁,2014款,2.0L EX 豪华版", user().get("myCarModelName"));
		assertEquals(3111, user().get("myCarModelId"));
		assertEquals("honda.png", user().get("carLogo"));
		// The default car (isDefaultCar 1) must be updated along with the user record.
		Map<?, ?> car = (Map<?, ?>) server("find", "userCars", "isDefaultCar", 1);
		assertEquals(3111, car.get("myCarModelId"));
		assertEquals("honda.png", car.get("carLogo"));
	}

	@Test
	public void logoutEndsTheLoginSoMyTabAsksForOneAgain() {
		logIn();
		MainActivity m = tab();
		// In this test lay_collection logs out: it starts the login screen and clears app.user.
		clickOpens(m, R.id.lay_collection, LoginActivity.class);
		assertNull(app.user);
		// Once there is no user, the 我的 tab starts the login screen instead of showing itself, and
		// app.user stays null.
		click(m, "我的");
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
		assertNull(app.user);
	}
}
