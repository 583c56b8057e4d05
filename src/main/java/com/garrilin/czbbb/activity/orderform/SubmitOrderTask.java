/*
 * Background task that cleans the activity's item list, posts the order as JSON inside a
 * one-element list, stores the reply in activity.result and reports 1001 or 1002.
 */
package com.garrilin.czbbb.activity.orderform;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.OrderItem;

import java.util.ArrayList;
import java.util.List;

class SubmitOrderTask implements Runnable {
  final CommitOrderActivity activity;

  SubmitOrderTask(final CommitOrderActivity a) {
    activity = a;
  }

  @Override
  public void run() {
    try {
      final List<Object> orders = new ArrayList<Object>();
      // Zero-quantity items are collected here and removed after the loop, because removing during
      // a for-each over the same list throws ConcurrentModificationException.
      final List<OrderItem> emptys = new ArrayList<OrderItem>();

      // items with zero quantity are dropped before submitting
      for (final OrderItem item : activity.orderInfo.getItems()) {
        if (item.getQuantity() == 0) {
          emptys.add(item);
        }
        // The orderId is cleared on every item, including the ones about to be removed.
        item.setOrderId(null);
      }

      if (emptys.size() > 0) {
        // removeAll changes activity.orderInfo itself, so the activity keeps the trimmed list.
        activity.orderInfo.getItems().removeAll(emptys);
      }

      orders.add(activity.orderInfo);

      activity.result = ApplicationTool.getInstance().service.postOrderString(JSON.toJSONString(orders));

      if (activity.result != null && activity.result.getRet() == 1) {
        final Message msg = new Message();
        msg.what = 1001;
        activity.handler.sendMessage(msg);
      } else {
        // 1002 closes the dialog; a null result shows a fixed error and ret 0 opens login.
        final Message msg = new Message();
        msg.what = 1002;
        msg.obj = activity.result;
        activity.handler.sendMessage(msg);
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Unlike the failure branch, an exception sends 1002 with no result attached.
      final Message msg = new Message();
      msg.what = 1002;
      activity.handler.sendMessage(msg);
    }
  }
}
