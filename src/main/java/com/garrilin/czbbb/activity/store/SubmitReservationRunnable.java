/*
 * Posts the reservation list to the service under request code "81" off the UI thread and reports
 * to the activity's handler with message 1001.
 */
package com.garrilin.czbbb.activity.store;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

import java.util.List;

class SubmitReservationRunnable implements Runnable {

  final StoreReservateActivity activity;
  
  private final List reservations;

  
  SubmitReservationRunnable(StoreReservateActivity activity, List list) {
    this.activity = activity;
    this.reservations = list;
  }
  
  @Override
  public void run() {
    try {
      HttpResult result = ApplicationTool.getInstance().service
          .postData(reservations, "81");
      activity.handler.obtainMessage(1001, result).sendToTarget();
      
    } catch (Exception e) {
      // On any exception, a locally built HttpResult carrying a network-failure message goes out
      // under the same code, so the handler receives a result whether or not the request
      // succeeded.
      HttpResult result = new HttpResult();
      result.setMsg("提交失败，网络故障！");
      activity.handler.obtainMessage(1001, result).sendToTarget();
    }
  }
  
}
