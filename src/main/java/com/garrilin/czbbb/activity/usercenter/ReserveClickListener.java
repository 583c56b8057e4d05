/*
 * Handles a row's reserve button: it checks the plate from the activity's plate input, puts a
 * StoreReservateActivity intent carrying that plate on the activity, shows a loading dialog and
 * starts ReserveTask for that row.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.activity.store.StoreReservateActivity;
import com.garrilin.czbbb.utils.CommonUtils;

class ReserveClickListener implements View.OnClickListener {
    final FavouriteAdapter adapter;

    ReserveClickListener(FavouriteAdapter adapter, int index) {
        this.adapter = adapter;
        this.position = index;
    }

    private final int position;

    @Override
    public void onClick(View v) {
        String plate = this.adapter.activity.plateView.getValue();
        // 车牌为7位
        if (plate.length() != 7) {
            // Any other length only shows a toast; no intent, dialog or task is created.
            CommonUtils.showToast((Context) this.adapter.activity, "请输入正确的车牌");
        } else {
            // The intent is stored on the activity, not started here.
            this.adapter.activity.intent = new Intent(this.adapter.activity, StoreReservateActivity.class);
            this.adapter.activity.intent.putExtra("carPlateNo", plate);
            this.adapter.activity.dialog = CommonUtils.createLoadingDialog(this.adapter.activity,
                    "正在处理……");
            this.adapter.activity.dialog.show();
            new ReserveTask(this, position).start();
        }
    }
}
