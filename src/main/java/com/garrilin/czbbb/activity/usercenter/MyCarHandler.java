/*
 * Turns worker-thread results for the car list screen into UI feedback: delete results
 * (1001/1002), list loads (1005/1006), default-car changes (1007/1008), and a plain toast for
 * 1003. A successful delete reloads the list through loadCars, while a successful load or default
 * change pushes activity.cars into carAdapter. After every message, unknown codes included,
 * loadingDialog is dismissed.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.utils.CommonUtils;

class MyCarHandler extends Handler {

    final MyCarActivity activity;

    MyCarHandler(MyCarActivity currentActivity) {
        this.activity = currentActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001: { // 删除操作
                HttpResult result = (HttpResult) msg.obj;
                // obj is the HttpResult of the delete call; ret 1 means the server accepted it,
                // and any other value shows the server's message.
                if (result.getRet() == 1) {
                    CommonUtils.showToast(activity, "删除成功");
                    activity.loadCars();
                } else {
                    CommonUtils.showToast(activity, result.getMsg());
                }
                break;
            }
            case 1002: { // 删除错误
                String str = (String) msg.obj;
                CommonUtils.showToast(activity, str);
                break;
            }
            case 1003: {
                String str = (String) msg.obj;
                CommonUtils.showToast(activity, str);
                break;
            }
            case 1005: { // 加载成功
                activity.carAdapter.setCars(activity.cars);
                activity.carAdapter.notifyDataSetChanged();
                // An empty list still replaces the adapter's data, so previously shown cars
                // disappear, and the toast explains the blank screen.
                if (activity.cars.size() == 0) {
                    CommonUtils.showToast(activity, "您还没有添加车辆信息");
                }
                break;
            }
            case 1006: { // 加载错误
                String str = (String) msg.obj;
                CommonUtils.showToast(activity, str);
                break;
            }
            case 1007: { //设置车辆成功
                activity.carAdapter.setCars(activity.cars);
                activity.carAdapter.notifyDataSetChanged();
                String str = (String) msg.obj;
                CommonUtils.showToast(activity, str);
                break;
            }
            case 1008: { //设置车辆失败
                String str = (String) msg.obj;
                CommonUtils.showToast(activity, str);
                break;
            }
            default:
                break;
        }
        activity.loadingDialog.dismiss();
    }
}
