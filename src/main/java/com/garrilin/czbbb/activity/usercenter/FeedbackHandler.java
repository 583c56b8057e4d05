/*
 * Shows the outcome of a feedback submission on the handler's thread. The loading dialog is
 * dismissed first for every message. 1001 toasts success and closes the activity, while 1002
 * (exception), 1003 (empty text) and 1004 (refused or missing result) only toast.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.utils.CommonUtils;

class FeedbackHandler extends Handler {

    final FeedbackActivity activity;

    FeedbackHandler(FeedbackActivity currentActivity) {
        this.activity = currentActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dialog.dismiss();
        switch (msg.what) {
            case 1001:
                CommonUtils.showToast(activity, "提交成功");
                //提交后返回上一页
                activity.finish();
                break;
            case 1002:
                CommonUtils.showToast(activity, "提交出错");
                break;
            case 1003:
                CommonUtils.showToast(activity, "内容不能为空");
                break;
            case 1004:
                CommonUtils.showToast(activity, "提交失败，网络故障~");
                break;

        }
    }
}
