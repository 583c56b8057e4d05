/*
 * Background job that asks the service for one day's reservation capacity at the reservation
 * screen's store and stores the parsed slots on the activity. It then signals the activity's
 * handler with 2342 on success, or with 1004 and the error text on failure.
 */
package com.garrilin.czbbb.activity.store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.StoreReservationSummary;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class LoadSummaryRunnable implements Runnable {

  final StoreReservateActivity activity;

  private final int dayOffset;

  LoadSummaryRunnable(StoreReservateActivity activity, int dayOffset) {
    this.activity = activity;
    this.dayOffset = dayOffset;
  }

  @Override
  public void run() {
    Map<String, Object> formData = new HashMap<String, Object>();
    // With no store set, the id comes from the first order item, so orderItems must then be
    // non-empty.
    formData.put("storeId", activity.store != null ? activity.store.getId() : activity.orderItems.get(0).getStoreId());
    Date now = new Date();
    // A zero or negative offset leaves the date at today.
    if (dayOffset > 0) {
      now = CommonUtils.addDays(now, dayOffset);
    }
    formData.put("theDate", Integer.parseInt(CommonUtils.dateNumberFormat.format(now)));

    try {
      HttpResult returnResult = ApplicationTool.getInstance()
          .service.postData(formData, "80");
      
      // The response data is serialized back to JSON and reparsed into a typed list. timeSlots is
      // assigned before the message is sent, so the handler's refresh sees the new list.
      activity.timeSlots = JSONArray.parseArray(JSON.toJSONString(returnResult.getData()), StoreReservationSummary.class);
      activity.handler.sendEmptyMessage(2342);
      
    } catch (Exception e) {
      e.printStackTrace();
      activity.handler.obtainMessage(
          1004, e.getMessage()).sendToTarget();
    }
  }

}
