/*
 * Close-button handler for the order list QR popup. It dismisses the popup window given when the
 * listener was created.
 */
package com.garrilin.czbbb.activity.orderform;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class QrPopupDismissListener implements OnClickListener {
	final QrCodeClickListener listener;
	private final PopupWindow window;

	QrPopupDismissListener(QrCodeClickListener qrCodeClickListener,
			PopupWindow window) {
		listener = qrCodeClickListener;
		this.window = window;
	}

	public void onClick(View view) {
		window.dismiss();
	}
}
