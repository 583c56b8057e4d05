package com.garrilin.czbbb.activity.store;

import android.view.View;

/**
 * Does the same as CapacityClickListener, for taps on the favorite layout instead of the checkbox.
 */
class CapacityDetailListener implements View.OnClickListener {

  private final int position;

  final ReservationSummaryAdapter adapter;

  CapacityDetailListener(ReservationSummaryAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.activity.selectWaterSlots(position, true); // 选择该条目
  }
}
