/*
 * Callback for the Baidu navigation SDK key check that only prints a success or a failure line to
 * standard output and changes no activity state.
 */
package com.garrilin.czbbb.activity.orderform;

import com.baidu.navisdk.util.verify.BNKeyVerifyListener;

class KeyVerifyListener implements BNKeyVerifyListener {
    final MyOrderFormActivity activity;

    KeyVerifyListener(final MyOrderFormActivity a) {
        super();
        activity = a;
    }

    @Override
    public void onVerifySucc() {
        System.out.println("key校验成功");
    }

    @Override
    public void onVerifyFailed(final int errorCode, final String message) {
        System.out.println("key校验失败");

    }
}
