/*
 * Caches the text views of one coupon row, filled once at inflation, so CouponAdapter can rebind a
 * recycled row directly.
 */
package com.garrilin.czbbb.activity.coupon;

import android.widget.TextView;

class CouponViewHolder {
    TextView cutDownMoney;
    final StoreCouponFragment fragment;
    TextView name;
    TextView notUseTag;
    TextView remaining;
    TextView serviceTypes;
    TextView storeName;
    TextView threshold;
    TextView validDate;

    CouponViewHolder(StoreCouponFragment fragment) {
        this.fragment = fragment;
    }
}
