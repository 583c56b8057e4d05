/*
 * Handles message 2334 in the user center by dismissing the loading dialog and, when the message
 * carries an HttpResult, toasting its text.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.utils.CommonUtils;

class UserCenterHandler extends Handler {

    final UserCenterActivity activity;

    UserCenterHandler(UserCenterActivity activity) {
        this.activity = activity;
    }

    public void dispatchMessage(Message msg) {
        // super.dispatchMessage runs first, so posted Runnables or handleMessage still run before
        // the code switch.
        super.dispatchMessage(msg);

        switch (msg.what) {
            case 2334:
                activity.loadingDialog.dismiss();
                if (msg.obj != null) {
                    HttpResult result = (HttpResult) msg.obj;
                    CommonUtils.showToast(activity.getActivity(), result.getMsg());
                }

                break;

            default:
                break;
        }
    }

}
