/*
 * Reacts to messages for a SystemCouponActivity. super.dispatchMessage runs first, so any posted
 * callback or handleMessage runs before this switch. Code 2312 shows the result's message, opens
 * LoginActivity when ret is 0, and then reloads the coupons. Code 4304 rebuilds the list view.
 */
package com.garrilin.czbbb.activity.coupon;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.utils.CommonUtils;

class SystemCouponHandler extends Handler {
    final SystemCouponActivity activity;

    SystemCouponHandler(SystemCouponActivity activity) {
        this.activity = activity;
    }

    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        switch (message.what)
        {
        case 2312: 
            // The object may be null. In that case the toast and login check are skipped, but the
            // coupons are still reloaded.
            HttpResult httpresult = (HttpResult)message.obj;
            if (httpresult != null)
            {
                CommonUtils.showToast(activity, httpresult.getMsg());
                // A null ret would throw on unboxing. A ret of 0 starts login without finishing
                // this activity.
                if (httpresult.getRet().intValue() == 0)
                    activity.startActivity(new Intent(activity, LoginActivity.class));
            }
            activity.loadCoupons();
            break;

        case 4304: 
            activity.initListView();
            break;
        }
    }
}
