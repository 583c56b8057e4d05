/*
 * Ends the first-open guide and starts a QR scan in one tap: the preference flag is cleared, the
 * overlay hidden and CaptureActivity opened.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.view.View;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.qrcode.activity.CaptureActivity;

/**
 * 首次打开“我的”功能
 */
class FirstOpenScanClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    FirstOpenScanClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    private void startCapture()
    {
        Intent intent = new Intent(activity.getActivity(), CaptureActivity.class);
        // The host activity receives the scan result under requestCodeScan, so its result handling
        // must check that same code.
        activity.getActivity().startActivityForResult(intent, activity.requestCodeScan);
    }

    @Override
    public void onClick(View v) {
        activity.preferences.putBoolean("keyFirstOpenMe", false);
        activity.getActivity().findViewById(R.id.userCenterOverlay).setVisibility(View.GONE);
        startCapture();
    }
}
