/*
 * Dialog click handler that closes the dialog, whichever button was pressed.
 */
package com.garrilin.czbbb.utils;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
