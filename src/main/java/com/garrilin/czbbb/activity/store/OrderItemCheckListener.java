/*
 * Copies a checkbox's checked state onto its order item, then reloads the time slots for the
 * currently selected day so capacities follow the chosen items. The clicked view must be a
 * CheckBox.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;
import android.widget.CheckBox;

import com.garrilin.czbbb.model.OrderItem;

class OrderItemCheckListener implements View.OnClickListener {

  private final OrderItem orderItem;

  final StoreReservateActivity activity;

  OrderItemCheckListener(StoreReservateActivity activity, OrderItem tag) {
    this.activity = activity;
    this.orderItem = tag;
  }
  
  @Override
  public void onClick(View view) {
    orderItem.setSelected(((CheckBox)view).isChecked());
    activity.loadTimeSlots(activity.selectedDay);
  }
    
}
