/*
 * Collects every selected item across all of activity.groups and returns them to the caller as the
 * "serviceItemType" extra with RESULT_OK, then finishes. When dataType is 1, at least one item is
 * required; with none selected it shows a toast and stays open. For other dataType values an empty
 * list may be returned.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.czbbb.model.ServiceItemType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class ServiceConfirmListener implements View.OnClickListener {

    final MoreReserviceActivity activity;

    ServiceConfirmListener(MoreReserviceActivity currentActivity) {
        this.activity = currentActivity;
    }

    @Override
    public void onClick(View v) {
        // The starting intent is reused as the result intent, so its existing extras go back to
        // the caller too.
        Intent intent = activity.getIntent();
        List<ServiceItemType> list = new ArrayList<ServiceItemType>();
        for (ServiceGroup group : activity.groups) {
            for (ServiceItemType item : group.items) {
                if (item.isSelected()) {
                    list.add(item);
                }
            }
        }
        //判断页面类型
        if ((activity.dataType == 1) && (list.size() == 0)) {
            CommonUtils.showToast(activity.getApplicationContext(), "必须选择一个服务项目");
        } else {
            intent.putExtra("serviceItemType", (Serializable) list);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
