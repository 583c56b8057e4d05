/*
 * Handler for MyOrderFormActivity that turns codes posted by background tasks into UI changes:
 * opening login, refreshing the order lists and putting order counts on the tab labels. Base
 * dispatch runs first, then the switch on msg.what.
 */
package com.garrilin.czbbb.activity.orderform;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.utils.CommonUtils;

class OrderFormHandler extends Handler {
    final MyOrderFormActivity activity;

    OrderFormHandler(final MyOrderFormActivity a) {
        super();
        activity = a;
    }

    @Override
    public void dispatchMessage(final Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            // 211 closes the loading dialog and starts login for a result, which comes back under
            // requestCodeLogin.
            case 211:
                activity.loadingDialog.dismiss();
                final Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivityForResult(intent, activity.requestCodeLogin);
                break;
            case 2334:
                activity.loadingDialog.dismiss();
                // obj may be null; login opens only when the attached result has ret 0, and
                // otherwise the dialog just closes.
                if (msg.obj != null) {
                    final HttpResult res = (HttpResult) msg.obj;
                    if (res.getRet() == 0) {
                        // login fail;
                        CommonUtils.showToast(activity, res.getMsg());
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                }
                break;
            case 2342:
                activity.refreshOrderLists();
                activity.loadingDialog.dismiss();
                break;
            case 2000:
                // With counts present, both tabs show them in parentheses, so 3 unpaid orders
                // gives 未完成(3); without counts the empty image and text are shown.
                if (activity.orderCount != null) {
                    activity.unpaidTab.setText("未完成(" + activity.orderCount.getNopayCount() + ")");
                    activity.paidTab.setText("已完成(" + activity.orderCount.getPayCount() + ")");
                } else {
                    activity.emptyImage.setVisibility(View.VISIBLE);
                    activity.emptyText.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
