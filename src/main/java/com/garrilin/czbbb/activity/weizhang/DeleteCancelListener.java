/*
 * Cancel-button handler for the delete dialog. Its onClick does nothing, so the dialog closes and
 * nothing is deleted.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.content.DialogInterface;

class DeleteCancelListener implements android.content.DialogInterface.OnClickListener {
	final HistoryItemLongClickListener owner;

	DeleteCancelListener(HistoryItemLongClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {

	}
}
