/*
 * Negative-button handler of the cancel-reservation dialog; it only dismisses the dialog held in
 * the activity's alertDialog field and leaves the reservation untouched.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.DialogInterface;

class CancelDismissClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		parent.adapter.activity.alertDialog.dismiss();
	}


	final CancelReservationClickListener parent;

	CancelDismissClickListener(CancelReservationClickListener parent) {
		this.parent = parent;
	}
}
