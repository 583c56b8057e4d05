/*
 * Subclasses TypeReference so the generic type List<FitCoupons> survives at runtime, which lets
 * fastjson parse a JSON array into FitCoupons elements.
 */
package com.garrilin.czbbb.activity.coupon;

import com.alibaba.fastjson.TypeReference;
import com.garrilin.czbbb.model.FitCoupons;

import java.util.List;

class FitCouponsTypeToken extends TypeReference<List<FitCoupons>> {
    final SelectCouponActivity activity;

    FitCouponsTypeToken(SelectCouponActivity activity) {
        this.activity = activity;
    }
}
