/*
 * Subclassing fastjson's TypeReference keeps List<FitCoupons> known at runtime, so a JSON array
 * can be parsed into that typed list.
 */
package com.garrilin.czbbb.activity.orderform;

import com.alibaba.fastjson.TypeReference;
import com.garrilin.czbbb.model.FitCoupons;

import java.util.List;

class FitCouponListType extends TypeReference<List<FitCoupons>> {
  final CommitOrderActivity activity;

  FitCouponListType(final CommitOrderActivity a) {
    super();
    activity = a;
  }
}
