/*
 * Click handler for a reservation row's cancel button. It builds a confirm dialog whose positive
 * button runs CancelConfirmClickListener for this row's reservation and whose negative button runs
 * CancelDismissClickListener, then shows it.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.AlertDialog;
import android.view.View;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.ReservationInfo;

class CancelReservationClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		// The dialog is stored on the activity, not kept locally, because both button listeners
		// dismiss it through that shared field.
		adapter.activity.alertDialog = new AlertDialog.Builder(
				adapter.activity)
				.setTitle("提示")
				.setMessage("您确定取消预约吗？")
				.setIcon(R.drawable.alert_icon)
				.setPositiveButton("确定",
						new CancelConfirmClickListener(this, reservation))
				.setNegativeButton("取消", new CancelDismissClickListener(this)).create();
		adapter.activity.alertDialog.show();
	}

	private final ReservationInfo reservation;
	final ReservationAdapter adapter;

	CancelReservationClickListener(ReservationAdapter adapter, ReservationInfo reservation) {
		this.adapter = adapter;
		this.reservation = reservation;
	}
}
