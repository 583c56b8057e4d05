/*
 * Shows a full-screen QR popup for the order password on the order list screen. The popup is
 * anchored on the order_main view, and its close button is wired to a dismiss listener that holds
 * this window.
 */
package com.garrilin.czbbb.activity.orderform;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.utils.CommonUtils;

class QrCodeClickListener implements OnClickListener {
	final OrderListAdapter adapter;
	private final String password;

	QrCodeClickListener(OrderListAdapter adapter, String password) {
		this.adapter = adapter;
		this.password = password;
	}

	public void onClick(View view) {
		View qrScanLayout = adapter.activity.getLayoutInflater().inflate(R.layout.qr_scan, null);
		final PopupWindow popupWindow = new PopupWindow(qrScanLayout,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// A background drawable is set along with focusable and outside-touchable so that taps
		// outside the popup can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		View closeButton = qrScanLayout.findViewById(R.id.close_button);
		closeButton.setOnClickListener(new QrPopupDismissListener(this, popupWindow));

		// A null password means only a toast and no popup. If QR creation throws, the toast shows
		// but the popup still opens without an image.
		if (password != null) {
			try {
				Bitmap qrcode = CommonUtils.createQrCode(adapter.activity, password);
				ImageView codeView = (ImageView) qrScanLayout.findViewById(R.id.qr_code_image);
				codeView.setImageBitmap(qrcode);
			} catch (Exception e) {
				CommonUtils.showToast(adapter.activity, "无法生成二维码，请手动输入密码确认！");
			}
			popupWindow.showAtLocation(
					(View) adapter.activity.findViewById(R.id.order_main), Gravity.CENTER, 0, 0);
		} else {
			CommonUtils.showToast(adapter.activity, "无法生成二维码，请手动输入密码确认！");
		}
	}
}
