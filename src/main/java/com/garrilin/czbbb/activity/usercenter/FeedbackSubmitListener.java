/*
 * On a click, creates and shows a loading dialog in activity.dialog, then starts
 * FeedbackSubmitThread; the dialog is set before the thread starts, so the handler has one to
 * dismiss.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;

import com.garrilin.czbbb.utils.CommonUtils;

class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity currentActivity) {
        this.activity = currentActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog = CommonUtils.createLoadingDialog(activity, "正在提交数据~");
        activity.dialog.show();
        new FeedbackSubmitThread(this).start();
    }


}
