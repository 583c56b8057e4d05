/*
 * Turns results from the reservation screen's background jobs into UI reactions on the thread that
 * created this handler. Every handled case first dismisses the activity's loading dialog.
 */
package com.garrilin.czbbb.activity.store;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.activity.usercenter.MyReservateActivity;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.utils.CommonUtils;

class ReservateHandler extends Handler {

  final StoreReservateActivity activity;

  ReservateHandler(StoreReservateActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void dispatchMessage(Message msg) {
    // The base dispatch runs first, so any message callback or handleMessage sees the message
    // before this switch does.
    super.dispatchMessage(msg);

    Intent intent;

    switch (msg.what) {
    case 1001: // 存储预约成功
      activity.loadingDialog.dismiss();

      HttpResult res = (HttpResult) msg.obj;
      // Only ret equal to 1 counts as success; the user is then sent to the reservations list and
      // this screen finishes.
      if (res != null && res.getRet().intValue() == 1) {
        CommonUtils.showToast(activity, "预约成功。");
        intent = new Intent(activity, MyReservateActivity.class);
        activity.startActivity(intent);
        activity.finish();

      } else {
        // A null result shows a generic failure text; otherwise the result's own message is shown.
        String alertMsg = res == null ? "内部原因引起失败，请稍后再试" : res.getMsg();
        CommonUtils.showToast(activity, alertMsg);
      }
      break;

    case 2342: // capacity loaded
      activity.loadingDialog.dismiss();
      activity.refreshSelection();
      break;

    case 1004: // capacity query failed
      activity.loadingDialog.dismiss();
      String errMsg = (String) msg.obj;
      CommonUtils.showToast(activity, errMsg == null ? "查询出错" : errMsg);
      break;

    default:
      break;
    }
  }
}
