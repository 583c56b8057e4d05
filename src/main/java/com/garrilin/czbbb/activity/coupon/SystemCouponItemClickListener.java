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

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        AlertDialog alertdialog = (new AlertDialog.Builder(activity)).create();
        // The window is adjusted only after show(), once the dialog window exists.
        alertdialog.show();
        Window window = alertdialog.getWindow();
        WindowManager.LayoutParams layoutparams = alertdialog.getWindow().getAttributes();
        layoutparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutparams);
        window.setContentView(0x7f030044);
        TextView textview = (TextView)window.findViewById(0x7f080192);
        Button button = (Button)window.findViewById(0x7f080194);
        Button button1 = (Button)window.findViewById(0x7f080196);
        textview.setText("确定领取优惠券?");
        // The first button only closes the dialog. The second receives the clicked position and
        // the dialog.
        button.setOnClickListener(new DismissClickListener(this, alertdialog));
        button1.setOnClickListener(new SystemClaimConfirmListener(this, i, alertdialog));
    }
}
