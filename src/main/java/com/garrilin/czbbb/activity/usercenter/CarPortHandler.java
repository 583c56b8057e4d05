/*
 * Runs CarPortActivity's reaction to codes posted from its worker threads. The reactions are an
 * error toast, a successful save that hands the activity's own intent back with RESULT_OK, or a
 * plain close. Other codes are ignored.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.utils.CommonUtils;

/**
 * CarPortActivity使用的Handler
 */
class CarPortHandler extends Handler {
    final CarPortActivity activity;

    CarPortHandler(CarPortActivity activity) {
        this.activity = activity;
    }

    // carport的handler
    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            // obj must be a String; CarPortSaveThread posts either the server message or a fixed
            // error text here.
            case 4014:
                // 显示错误信息
                CommonUtils.showToast(activity, (String) msg.obj);
                activity.progressDialog.dismiss();
                break;
            case 5015:
                // 保存我的车辆成功
                activity.progressDialog.dismiss();
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                activity.finish();
                break;
            case 6016:
                // 退出本页面
                activity.finish();
                break;
        }
    }
}
