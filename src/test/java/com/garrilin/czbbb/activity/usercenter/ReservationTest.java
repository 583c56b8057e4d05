/*
 * Checks MyReservateActivity's list of the user's reservations from the server, latest first, and
 * what each row shows: date and time, store, item and duration. A reservation still to come can be
 * cancelled: a dialog asks first, then the server's status is set to -1 and the activity restarts.
 * A past reservation hides cancel and shows the status icon. A missing time, a day that cannot be
 * read and an empty list each get their own display.
 */
package com.garrilin.czbbb.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.carservice.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** My reservations: the list, its cancel, the empty page. */
public class ReservationTest extends UserCenterBase {

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void reservationsShowLatestFirstAndAComingOneIsCancelled() {
		logIn();
		MyReservateActivity a = start(MyReservateActivity.class, null);
		ListView list = (ListView) a.findViewById(R.id.reservation_list);
		// Both seeded reservations are listed, the one still to come first.
		assertEquals(2, a.adapter.getCount());
		View coming = a.adapter.getView(0, null, list), past = a.adapter.getView(1, null, list);
		// The row shows the day and the begin time of the first block, joined by a space.
		assertEquals("预约时间: 2030-10-15 10:00", text(coming, R.id.reservate_date));
		assertEquals("安车汽车服务中心(岗顶店)", text(coming, R.id.reservate_shop_name));
		assertEquals("精致洗车", text(coming, R.id.reservate_item_name));
		assertEquals("耗时: 60min", text(past, R.id.reservate_item_duration));
		assertEquals(View.GONE, past.findViewById(R.id.reservate_btn_cancel).getVisibility());
		assertEquals(View.VISIBLE, past.findViewById(R.id.reservate_status_icon).getVisibility());

		// Cancelling asks first; only the positive button goes on to the server.
		click(coming.findViewById(R.id.reservate_btn_cancel));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确定取消预约吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(-1, ((Map<?, ?>) server("find", "reservations", "id", "r1")).get("status"));
		assertEquals(MyReservateActivity.class.getName(), next().getComponent().getClassName());
		// After cancelling, the activity starts itself again and finishes.
		assertTrue(a.isFinishing());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aReservationWithoutATimeOrAReadableDayIsShown() {
		logIn();
		((Map<String, Object>) server("find", "reservations", "id", "r1")).put("items", new ArrayList<Object>());
		((Map<String, Object>) server("find", "reservations", "id", "r2")).put("theDate", 0);
		MyReservateActivity a = start(MyReservateActivity.class, null);
		ListView list = (ListView) a.findViewById(R.id.reservation_list);
		View noTime = a.adapter.getView(0, null, list), noDay = a.adapter.getView(1, null, list);
		// With no items there is no begin time, and the trailing space stays.
		assertEquals("预约时间: 2030-10-15 ", text(noTime, R.id.reservate_date));
		// A reservation without a time can still be cancelled.
		assertEquals(View.VISIBLE, noTime.findViewById(R.id.reservate_btn_cancel).getVisibility());
		// A theDate of 0 cannot be shown as a day, so the row tells the user to check with the
		// store.
		assertEquals("请与商家核实", text(noDay, R.id.reservate_date));
	}

	@Test
	public void withoutReservationsTheEmptyPageShows() {
		logIn();
		((List<?>) server("list", "reservations")).clear();
		MyReservateActivity a = start(MyReservateActivity.class, null);
		// With no reservations the empty layout is shown and the list is hidden.
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_empty).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.reservation_list).getVisibility());
	}
}
