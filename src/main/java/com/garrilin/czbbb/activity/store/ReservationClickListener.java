/*
 * Forwards a click on the reservation control to the activity's submit method, passing the clicked
 * view along.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

class ReservationClickListener implements View.OnClickListener {

  final StoreReservateActivity activity;

  ReservationClickListener(StoreReservateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.submit(view);
  }

}
