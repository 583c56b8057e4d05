/*
 * Submit handler for ServiceComentsActivity: shows the activity's progress dialog, then calls
 * submitComment, both on the thread that delivers the click.
 */
package com.garrilin.czbbb.activity.orderform;

import android.view.View;

class SendCommentClickListener implements View.OnClickListener {
	final ServiceComentsActivity activity;

	SendCommentClickListener(ServiceComentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog is shown before submitting so that CommentHandler has something to dismiss.
		activity.progressDialog.show();
		activity.submitComment();
	}
}
