/*
 * Each row click builds a new AlertDialog, stretches its window to full width, sets a custom
 * content view and wires the cancel and confirm buttons, passing the row position on to
 * SystemClaimConfirmListener.
 */
package com.garrilin.czbbb.activity.coupon;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows a confirmation dialog for the clicked row.
 */
class SystemCouponItemClickListener implements AdapterView.OnItemClickListener {
    final SystemCouponActivity activity;

    SystemCouponItemClickListener(SystemCouponActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long l) {
        AlertDialog dialog = (new AlertDialog.Builder(activity)).create();
        // The window is adjusted only after show(), once the dialog window exists.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // MATCH_PARENT width with WRAP_CONTENT height makes the dialog span the window width and
        // grow only as tall as its content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Setting the content on the window replaces the dialog's default content, so the views
        // below are looked up in the window.
        window.setContentView(0x7f030044);
        TextView titleView = (TextView)window.findViewById(0x7f080192);
        Button cancelButton = (Button)window.findViewById(0x7f080194);
        Button confirmButton = (Button)window.findViewById(0x7f080196);
        titleView.setText("确定领取优惠券?");
        // The first cancelButton only closes the dialog. The second receives the clicked position and
        // the dialog.
        cancelButton.setOnClickListener(new DismissClickListener(this, dialog));
        confirmButton.setOnClickListener(new SystemClaimConfirmListener(this, position, dialog));
    }
}
