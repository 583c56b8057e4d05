/*
 * On message 0, decides on the UI thread whether the favourites page may open a booking for its
 * current store. It closes any dialog that is showing, then either shows a toast or starts the
 * activity's prepared intent with the store attached.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.utils.CommonUtils;

/**
 * 收藏列表中进行预约的Handler
 */
class ReserveHandler extends Handler {
    final FavouriteActivity activity;

    ReserveHandler(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }

                // 判断该商家是否能进行预约
                if (activity.store != null
                        && (activity.store.getCapacityWithoutWater() == null || activity.store.getCapacityWithoutWater().intValue() == 0)
                        && (activity.store.getCapacityWithWater() == null || activity.store.getCapacityWithWater().intValue() == 0)) {
                    CommonUtils.showToast(activity.getApplicationContext(), "该商家不提供预约功能");
                    // The toast path needs a non-null store whose two capacities are each null or
                    // zero. A null store goes on to the booking path.
                    break;
                }
                // 可进行预约
                activity.intent.putExtra("store", activity.store);
                activity.startActivity(activity.intent);
                break;
        }
    }
}
