/*
 * Opens CaptureActivity for a QR scan when clicked; the result comes back to the user center's
 * host activity under requestCodeScan.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.activity.qrcode.activity.CaptureActivity;

/**
 * 二维码扫描按钮点击监听器
 */
class ScanQrClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    ScanQrClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses the hosting activity both as the context and as the receiver of the result.
     */
    private void startCapture() {
        Intent intent = new Intent(activity.getActivity(), CaptureActivity.class);
        activity.getActivity().startActivityForResult(intent, activity.requestCodeScan);
    }

    @Override
    public void onClick(View v) {
        startCapture();
    }
}
