/*
 * Handles the username update's result messages on the main thread: 4014 closes the progress
 * dialog with a failure toast, 5015 closes it with a success toast and finishes the screen, and
 * 6016 only finishes it.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.utils.CommonUtils;

class UpdateUsernameHandler extends Handler {

    final UpdateUsernameActivity activity;

    UpdateUsernameHandler(UpdateUsernameActivity activity) {
        this.activity = activity;
    }

    /**
     * super is not called, so only these codes have any effect.
     */
    public void dispatchMessage(Message msg) {

        switch (msg.what) {
            case 4014:
                CommonUtils.showToast(activity, "修改失败~");
                activity.progressDialog.dismiss();
                break;
            case 5015:
                activity.progressDialog.dismiss();
                CommonUtils.showToast(activity, "修改成功~");
                activity.finish();

                break;

            case 6016:
                activity.finish();
                break;
            default:
                break;
        }
    }

}
