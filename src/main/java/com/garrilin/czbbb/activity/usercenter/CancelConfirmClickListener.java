/*
 * Positive-button handler of the cancel-reservation dialog. It passes its row's reservation to the
 * activity's handleReservation, then dismisses the dialog that CancelReservationClickListener
 * stored on the activity.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.DialogInterface;

import com.garrilin.czbbb.model.ReservationInfo;

class CancelConfirmClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		parent.adapter.activity.handleReservation(reservation);
		parent.adapter.activity.alertDialog.dismiss();
	}

	final CancelReservationClickListener parent;
	private final ReservationInfo reservation;

	CancelConfirmClickListener(CancelReservationClickListener parent,
			ReservationInfo reservation) {
		this.parent = parent;
		this.reservation = reservation;
	}
}
