/*
 * Caches the child views of one coupon row, so CouponDetailAdapter looks them up once per inflated
 * row and gets them back from the view's tag when the row is recycled.
 */
package com.garrilin.czbbb.activity.coupon;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CouponDetailViewHolder {
    public TextView dateView;
    public TextView nameView;
    public TextView serviceTypesView;
    TextView storeNameView;
    TextView cutDownView;
    TextView thresholdView;
    TextView notUseInDiscountView;
    RelativeLayout checkedLayout;
    RelativeLayout clickLayout;
    ImageView expiredIcon;
    ImageView usedIcon;
    RelativeLayout backgroundLayout;
}
