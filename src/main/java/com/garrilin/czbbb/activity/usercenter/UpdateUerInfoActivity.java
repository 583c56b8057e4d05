/*
 * Profile screen that shows the user's name, car model and plate, taken from the global user
 * object. Tapping the name or the model opens an editor through its listener. A returned model
 * updates the text and starts a background update behind a loading dialog, and the result comes
 * back through the handler built on this activity.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.RegUserInfo;
import com.garrilin.czbbb.utils.CommonUtils;

public class UpdateUerInfoActivity extends Activity {

    TextView carModelView;
    Dialog progressDialog;
    TextView nameView;
    TextView plateView;
    /**
     * Null until a car model result arrives.
     */
    String[] carModel = null;

    Handler handler = new UpdateUserInfoHandler(this);

    private void showUserInfo() {
        RegUserInfo userInfo = ApplicationTool.getInstance().user;
        // With no user, the views keep their layout text; with a user, only the name falls back to
        // a fixed "not set" text when it is empty.
        if (userInfo != null) {
            if (!CommonUtils.isEmpty(userInfo.getUserName())) {
                nameView.setText(userInfo.getUserName());
            } else {
                nameView.setText("未设置");
            }
            if (!CommonUtils.isEmpty(userInfo.getMyCarModelName())) {
                carModelView.setText(userInfo.getMyCarModelName());
            }
            if (!CommonUtils.isEmpty(userInfo.getMyCarPlateNo())) {
                plateView.setText(userInfo.getMyCarPlateNo());
            }
        }
    }

    void initViews() {
        // The dialog is created once here and shown again by each update call.
        progressDialog = CommonUtils.createLoadingDialog(this, "正在修改...");
        nameView = (TextView) this.findViewById(R.id.tv_edit_name);
        nameView.setOnClickListener(new OpenUsernameEditListener(this));
        carModelView = (TextView) this.findViewById(R.id.tv_edit_car_model);
        carModelView.setOnClickListener(new OpenCarBrandListener(this));
        plateView = (TextView) this.findViewById(R.id.tv_edit_plate);
    }

    public void finish(View view) {
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 22 is handled; element 4 of the returned model array becomes the shown
        // text before the update starts.
        if (22 == resultCode) {
            carModel = data.getStringArrayExtra("model");
            carModelView.setText(carModel[4]);
            update();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_userinfo);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so values changed on other screens show on return.
        showUserInfo();
    }

    public void update() {
        progressDialog.show();
        new Thread(new UpdateUserInfoRunnable(this)).start();
    }

}
