/*
 * Covers MyCarActivity's car list and CarPortActivity's add and edit forms against the server's
 * userCars and user records. Setting a default and deleting both go through the server and update
 * the records and app.user; the tests read them back with car() and user(). The add button's
 * intent starts CarPortActivity. The brand picker's answer is fed in with receiveResult, using
 * result code 22 and the model array that CarBrandActivity returns.
 */
package com.garrilin.czbbb.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.view.CarPlateView;

import java.util.Map;

import org.junit.Test;

/** My cars: the list, the default car, delete, add and edit. */
public class MyCarTest extends UserCenterBase {

	static View row(MyCarActivity a, int i) {
		ListView list = (ListView) a.findViewById(R.id.carListView);
		return list.getAdapter().getView(i, null, list);
	}

	static Map<?, ?> car(Object recId) {
		// Finds a car on the server by recId; it returns null once the car is deleted.
		return (Map<?, ?>) server("find", "userCars", "recId", recId);
	}

	@Test
	public void theListShowsTheCarsAndSetsTheDefaultAndDeletes() {
		logIn();
		MyCarActivity a = start(MyCarActivity.class, null);
		assertEquals(2, ((ListView) a.findViewById(R.id.carListView)).getAdapter().getCount());
		View first = row(a, 0), second = row(a, 1);
		// The plate is shown with a space after its first two characters.
		assertEquals("粤A 12345", ((CarPlateView) first.findViewById(R.id.car_list_id)).getValue());
		assertEquals("卡罗拉", ((android.widget.TextView) first.findViewById(R.id.car_model_name2)).getText().toString());
		// Only the default car carries the label; the other rows offer the set-default control
		// instead.
		assertEquals(View.VISIBLE, first.findViewById(R.id.car_default_label).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(R.id.car_default_setting).getVisibility());

		// Setting the second car as the default moves the flag on the server and copies its plate
		// onto both the server's user and app.user.
		click(second.findViewById(R.id.car_set_default));
		assertEquals("设置成功", toast());
		assertEquals(1, car(2).get("isDefaultCar"));
		assertEquals(0, car(1).get("isDefaultCar"));
		assertEquals("粤B54321", user().get("myCarPlateNo"));
		assertEquals("粤B54321", app.user.getMyCarPlateNo());
		assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.car_default_label).getVisibility());

		// Row 0 is no longer the default, so deleting it leaves the default where it is.
		click(row(a, 0).findViewById(R.id.car_delete));
		assertEquals("删除成功", toast());
		assertEquals(null, car(1));
		assertEquals(1, ((ListView) a.findViewById(R.id.carListView)).getAdapter().getCount());
	}

	static long imageQueueThreads() {
		// Counts live threads whose class is in the com.android.volley package; a getView that
		// built its own queue would raise this count.
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.getClass().getName().startsWith("com.android.volley")).count();
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aRecycledRowShowsItsOwnCarsNameAndRowsShareOneImageQueue() {
		logIn();
		((Map<String, Object>) car(2)).put("myCarModelName", "速腾");
		MyCarActivity a = start(MyCarActivity.class, null);
		ListView list = (ListView) a.findViewById(R.id.carListView);
		View recycled = row(a, 0);
		long threads = imageQueueThreads();
		// Rebinding row 0's view to car 2 must replace the name rather than keep car 1's.
		recycled = list.getAdapter().getView(1, recycled, list);
		assertEquals(threads, imageQueueThreads());
		assertEquals("速腾", ((android.widget.TextView) recycled.findViewById(R.id.car_model_name1)).getText().toString());
		// With the model name in name1, name2 is hidden.
		assertEquals(View.GONE, recycled.findViewById(R.id.car_model_name2).getVisibility());
	}

	@Test
	public void deletingTheDefaultCarMakesTheNextOneTheDefaultOrLeavesNoCar() {
		logIn();
		MyCarActivity a = start(MyCarActivity.class, null);
		// Deleting the default car makes the next car the default and copies its plate and logo
		// onto the user.
		click(row(a, 0).findViewById(R.id.car_delete));
		assertEquals(1, car(2).get("isDefaultCar"));
		assertEquals("粤B54321", user().get("myCarPlateNo"));
		assertEquals(car(2).get("carLogo"), user().get("carLogo"));
		// Deleting the last car clears the user's plate and model id.
		click(row(a, 0).findViewById(R.id.car_delete));
		assertEquals(null, user().get("myCarPlateNo"));
		assertEquals(null, user().get("myCarModelId"));
	}

	@Test
	public void aNewCarNeedsAPlateAndAModelTakesThePickedOneAndIsSaved() {
		logIn();
		click(start(MyCarActivity.class, null), "添加车辆");
		CarPortActivity port = start(CarPortActivity.class, next());
		assertEquals("我的车库", text(port, R.id.titletext));
		CarPlateView plate = (CarPlateView) port.findViewById(R.id.car_plate);
		// Too few characters are rejected before the model is checked.
		plate.setValue("粤C888");
		click(port, "保存");
		assertEquals("车牌号码的位数不对", toast());
		plate.setValue("粤C88888");
		click(port, "保存");
		// With a valid plate, saving still needs a model.
		assertEquals("车型不能为空", toast());

		click(port.findViewById(R.id.btn_brand));
		Intent picker = next();
		assertEquals(CarBrandActivity.class.getName(), picker.getComponent().getClassName());
		// The answer uses result code 22 and the same array layout that CarBrandActivity returns.
		shadowOf(port).receiveResult(picker, 22, new Intent().putExtra("carLogo", "vw.png")
				.putExtra("model", new String[] { "2", "22", "221", "2211", "大众,朗逸,2013款,1.6L 自动 舒适版" }));
		assertEquals(View.VISIBLE, port.findViewById(R.id.btn_series).getVisibility());
		// The series button shows the second name of the comma-joined model string.
		assertEquals("朗逸", text(port, R.id.btn_series));
		click(port, "保存");
		assertEquals(Activity.RESULT_OK, shadowOf(port).getResultCode());
		assertTrue(port.isFinishing());
		Map<?, ?> added = (Map<?, ?>) server("find", "userCars", "myCarPlateNo", "粤C88888");
		assertEquals("大众,朗逸,2013款,1.6L 自动 舒适版", added.get("myCarModelName"));
		// The model id saved is the fourth entry of the array, stored as a number.
		assertEquals(2211, added.get("myCarModelId"));
		assertEquals("vw.png", added.get("carLogo"));
		// The new car is not made the default, since the user already has one.
		assertEquals(0, added.get("isDefaultCar"));
	}

	@Test
	public void aTappedCarOpensFilledAndItsChangeIsSaved() {
		logIn();
		// Tapping a row's model name opens CarPortActivity filled with that car.
		click(row(start(MyCarActivity.class, null), 1).findViewById(R.id.car_model_name1));
		CarPortActivity port = start(CarPortActivity.class, next());
		assertEquals("修改车型", text(port, R.id.titletext));
		assertEquals(View.VISIBLE, port.findViewById(R.id.btn_series).getVisibility());
		assertEquals("速腾", text(port, R.id.btn_series));
		((CarPlateView) port.findViewById(R.id.car_plate)).setValue("粤B99999");
		click(port, "保存");
		assertTrue(port.isFinishing());
		assertEquals("粤B99999", car(2).get("myCarPlateNo"));
		// The edit changes only the plate; the car keeps its model id.
		assertEquals(2111, car(2).get("myCarModelId"));
	}
}
