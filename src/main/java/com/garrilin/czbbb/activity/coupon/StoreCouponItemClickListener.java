package com.garrilin.czbbb.activity.coupon;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

class StoreCouponItemClickListener implements AdapterView.OnItemClickListener {
    final StoreCouponFragment fragment;

    StoreCouponItemClickListener(StoreCouponFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Asks for confirmation before claiming the tapped row.
     */
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        AlertDialog alertdialog = (new AlertDialog.Builder(fragment.getActivity())).create();
        // The dialog is shown before its window is sized and given content. AlertDialog installs
        // its own layout when first shown, which would replace content set earlier.
        alertdialog.show();
        Window window = alertdialog.getWindow();
        WindowManager.LayoutParams windowparams = alertdialog.getWindow().getAttributes();
        windowparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowparams);
        window.setContentView(0x7f030044);
        TextView textview = (TextView)window.findViewById(0x7f080192);
        Button button = (Button)window.findViewById(0x7f080194);
        Button button1 = (Button)window.findViewById(0x7f080196);
        textview.setText("\u786E\u5B9A\u9886\u53D6\u4F18\u60E0\u5238?");
        button.setOnClickListener(new ClaimDialogCancelListener(this, alertdialog));
        // The confirm button carries row position i. The cancel button only dismisses.
        button1.setOnClickListener(new ClaimDialogConfirmListener(this, i, alertdialog));
    }
}
