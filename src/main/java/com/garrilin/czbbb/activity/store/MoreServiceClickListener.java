/*
 * Opens the more-services screen for the current store with the first order item's service item
 * pre-marked as selected. The result comes back to the activity under its requestServiceItem code.
 */
package com.garrilin.czbbb.activity.store;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.activity.usercenter.MoreReserviceActivity;
import com.garrilin.czbbb.model.ServiceItemType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class MoreServiceClickListener implements View.OnClickListener {
  
  final StoreReservateActivity activity;
  
  MoreServiceClickListener(StoreReservateActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    final Intent intent = new Intent(activity, MoreReserviceActivity.class);
    intent.putExtra("dataType", 1);
    intent.putExtra("store", activity.store);
    List<ServiceItemType> selectedTypes = new ArrayList<ServiceItemType>();
    // Only the id is filled in, and orderItems must hold at least one entry here.
    ServiceItemType type = new ServiceItemType();
    type.setId(activity.orderItems.get(0).getServiceItemId());
    selectedTypes.add(type);
    // The cast picks the Serializable overload of putExtra, which ArrayList satisfies.
    intent.putExtra("selectedServiceItemTypeList", (Serializable) selectedTypes);
    activity.startActivityForResult(intent, activity.requestServiceItem);
  }

}
