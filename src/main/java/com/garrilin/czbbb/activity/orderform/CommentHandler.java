/*
 * Handles the result of submitting a service comment. It closes the progress dialog first, then
 * reacts to the result code.
 */
package com.garrilin.czbbb.activity.orderform;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.utils.CommonUtils;

class CommentHandler extends Handler {
    final ServiceComentsActivity activity;
    
    CommentHandler(ServiceComentsActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
	activity.progressDialog.dismiss();
	// Code 1001 means the submission succeeded: a toast is shown and the screen closes. Code 1002
	// means it failed: a toast is shown and the screen stays open. Any other code only dismisses
	// the dialog.
	switch (msg.what) {
	case 1001:
	    CommonUtils.showToast(activity, "提交成功");
	    activity.finish();
	    break;
	case 1002:
	    CommonUtils.showToast(activity, "提交失败");
	    break;
	}
    }
}
