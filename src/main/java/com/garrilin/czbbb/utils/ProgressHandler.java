/*
 * Shows download progress in the owner's dialog. A message whose what is 121, which equals
 * VersionChecker.progressWhat, writes its obj followed by a percent sign into a text view found in
 * that dialog.
 */
package com.garrilin.czbbb.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class ProgressHandler extends Handler {
	final VersionChecker owner;

	ProgressHandler(VersionChecker owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 121: {
			TextView textView = (TextView) owner.dialog
					.findViewById(2131231268);
			// For example, obj 42 is shown as 42%.
			textView.setText("" + msg.obj + "%");
			break;
		}
		default:
			break;
		}
	}
}
