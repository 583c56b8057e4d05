/*
 * Opens a confirmation dialog when a StoreCouponFragment row is tapped. The dialog's window gets a
 * custom layout with a title and two buttons. Cancel only closes the dialog, while confirm passes
 * the tapped position to the fragment's claimCoupon and then closes it.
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

class StoreCouponItemClickListener implements AdapterView.OnItemClickListener {
    final StoreCouponFragment fragment;

    StoreCouponItemClickListener(StoreCouponFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long l) {
        AlertDialog dialog = (new AlertDialog.Builder(fragment.getActivity())).create();
        // show comes before setContentView because AlertDialog installs its own content when it is
        // first created on show, which would replace a layout set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Makes the dialog the full screen width, with its height fitted to the layout.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setContentView(0x7f030044);
        TextView titleView = (TextView)window.findViewById(0x7f080192);
        Button cancelButton = (Button)window.findViewById(0x7f080194);
        Button confirmButton = (Button)window.findViewById(0x7f080196);
        titleView.setText("\u786E\u5B9A\u9886\u53D6\u4F18\u60E0\u5238?");
        cancelButton.setOnClickListener(new ClaimDialogCancelListener(this, dialog));
        // The confirm cancelButton carries row position position. The cancel cancelButton only dismisses.
        confirmButton.setOnClickListener(new ClaimDialogConfirmListener(this, position, dialog));
    }
}
