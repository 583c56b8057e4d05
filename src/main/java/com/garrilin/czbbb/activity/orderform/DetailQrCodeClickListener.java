/*
 * Shows a full-screen popup with a QR code built from the order password on the order detail
 * screen. The popup is built from the qr_scan layout, and its close button is wired to a dismiss
 * listener that holds this window.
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

class DetailQrCodeClickListener implements OnClickListener {
	final OrderFormDetail activity;
	private final String password;

	DetailQrCodeClickListener(OrderFormDetail detailActivity, String password) {
		this.activity = detailActivity;
		this.password = password;
	}

	public void onClick(View view) {
		View qrScanLayout = activity.getLayoutInflater().inflate(R.layout.qr_scan, null);
		final PopupWindow popupWindow = new PopupWindow(qrScanLayout,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// A background drawable is set along with focusable and outside-touchable so that taps
		// outside the popup can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		View closeButton = qrScanLayout.findViewById(R.id.close_button);
		closeButton.setOnClickListener(new DetailQrPopupDismissListener(this, popupWindow));

		// With a null password the popup is never shown and only a toast appears. If QR creation
		// throws, the popup still opens without an image.
		if (password != null) {
			try {
				Bitmap qrcode = CommonUtils.createQrCode(activity, password);
				ImageView codeView = (ImageView) qrScanLayout.findViewById(R.id.qr_code_image);
				codeView.setImageBitmap(qrcode);
			} catch (Exception e) {
				CommonUtils.showToast(activity, "无法生成二维码，请手动输入密码确认！");
			}
			popupWindow.showAtLocation(
					(View) activity.findViewById(R.id.order_detail_main), Gravity.CENTER, 0, 0);
		} else {
			CommonUtils.showToast(activity, "无法生成二维码，请手动输入密码确认！");
		}
	}
}
