/*
 * Opens a full-width confirmation dialog that asks whether to claim a coupon from the sale message
 * screen; cancel and confirm are handled by listeners that receive this listener and the dialog.
 */
package com.garrilin.czbbb.activity.message;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garrilin.carservice.R;

class CouponClickListener implements View.OnClickListener {
	final SaleMsgActivity	activity;

	CouponClickListener(SaleMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// Shown first because AlertDialog installs its own content when it is created; setting the
		// window content afterwards keeps the custom layout from being replaced.
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Stretches the dialog to the screen width while its height wraps the content.
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setContentView(R.layout.dialog_message_confirm);
		TextView messageTextView = (TextView) window.findViewById(R.id.message);
		Button cancelButton = (Button) window.findViewById(R.id.cancel);
		Button confirmButton = (Button) window.findViewById(R.id.confirm);

		messageTextView.setText("确定领取优惠券?");

		cancelButton.setOnClickListener(new DismissDialogListener(this, dialog));

		confirmButton.setOnClickListener(new ConfirmDialogListener(this, dialog));
	}
}
