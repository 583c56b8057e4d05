/*
 * Confirm-button handler that turns the long-pressed row position into that setting's id and asks
 * the history activity to delete it.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.content.DialogInterface;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
	final HistoryItemLongClickListener owner;
	private final int position;

	DeleteConfirmListener(HistoryItemLongClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The position is resolved when the button is clicked, not when the dialog was opened.
		owner.owner.deleteSetting(owner.owner.settings.get(position).getId());
	}
}
