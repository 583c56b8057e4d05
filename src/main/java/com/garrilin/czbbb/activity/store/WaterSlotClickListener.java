/*
 * Used by ReservationSummaryAdapter rows; the adapter is only a route to its activity, which owns
 * the water-slot selection.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

/**
 * Calls selectWaterSlots with true for the row position captured when the row was bound.
 */
class WaterSlotClickListener implements View.OnClickListener {

  /**
   * Never changes after construction, so a reused row view needs a new listener.
   */
  private final int position;
  
  final ReservationSummaryAdapter adapter;

  WaterSlotClickListener(ReservationSummaryAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.activity.selectWaterSlots(position, true); // 选择该条目
  }
  
}
