/*
 * Each day cell gets its own listener, which holds that DayItemView. A click moves the highlight
 * from the activity's selectedDay cell to this cell, stores the new index and loads time slots for
 * that day.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

import com.garrilin.czbbb.view.DayItemView;

class DaySelectListener implements View.OnClickListener {
    
  final StoreReservateActivity activity;
  
  private final DayItemView view;

  DaySelectListener(StoreReservateActivity activity, DayItemView view) {
    this.activity = activity;
    this.view = view;
  }
  
  @Override
  public void onClick(View clicked) {
    // Clear the old day first so exactly one day stays highlighted. selectedDay must index
    // dayViews.
    activity.dayViews.get(activity.selectedDay).setSelected(false);
    view.setSelected(true);
    activity.selectedDay = view.getIndex();
    activity.loadTimeSlots(activity.selectedDay);
  }

}
