/*
 * Reacts on the main thread to the outcome of the user info update: 4014 and 5015 show a toast and
 * close the progress dialog, and 6016 closes the screen.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.utils.CommonUtils;

class UpdateUserInfoHandler extends Handler {

    final UpdateUerInfoActivity activity;

    UpdateUserInfoHandler(UpdateUerInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * dispatchMessage is overridden without calling super, so handleMessage and Runnables posted
     * to this handler do not run.
     */
    public void dispatchMessage(Message msg) {

        switch (msg.what) {
            case 4014:
                CommonUtils.showToast(activity, "修改失败");
                activity.progressDialog.dismiss();
                break;
            case 5015:
                activity.progressDialog.dismiss();
                CommonUtils.showToast(activity, "修改成功");
                break;

            case 6016:
                activity.finish();
                break;
            default:
                break;
        }
    }

}
