/*
 * Close-button handler for the order detail QR popup. It dismisses the popup window passed in when
 * the listener was created.
 */
package com.garrilin.czbbb.activity.orderform;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class DetailQrPopupDismissListener implements OnClickListener {
	final DetailQrCodeClickListener listener;
	private final PopupWindow window;

	DetailQrPopupDismissListener(DetailQrCodeClickListener detailQrCodeClickListener,
			PopupWindow window) {
		listener = detailQrCodeClickListener;
		this.window = window;
	}

	public void onClick(View view) {
		window.dismiss();
	}
}
