/*
 * Copies the car model text and the four selected ids from the user info screen into the
 * application's shared user object, posts that object to the service, and reports 5015 or 4014 to
 * the screen's handler.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.RegUserInfo;

class UpdateUserInfoRunnable implements Runnable {

    final UpdateUerInfoActivity activity;

    HttpResult result;

    UpdateUserInfoRunnable(UpdateUerInfoActivity activity) {
        this.activity = activity;
        result = null;
    }

    public void run() {
        RegUserInfo regUser = ApplicationTool.getInstance().user;
        regUser.setMyCarModelName(activity.carModelView.getText().toString());

        // carModel slots 0 to 3 must hold decimal integers; they are parsed before the try, so a
        // non-numeric slot ends run without any handler message.
        regUser.setMyCarBrandId(Integer.valueOf(activity.carModel[0]));
        regUser.setMyCarSerialId(Integer.valueOf(activity.carModel[1]));
        regUser.setMyCarModelYearId(Integer.valueOf(activity.carModel[2]));
        regUser.setMyCarModelId(Integer.valueOf(activity.carModel[3]));

        try {
            result = ApplicationTool.getInstance().service.postData(regUser, "2");
            activity.handler.sendEmptyMessage(5015);
            return;
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(4014);
        }
    }
}
