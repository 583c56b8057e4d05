/*
 * Toggles the checked panel of one CouponDetailAdapter row. The key is the row position as a
 * string, so position 3 becomes "3". If activity.couponKeys holds the key, the panel is hidden and
 * the key removed. Otherwise the key is added and the panel shown, which matches what getView
 * restores when the row is redrawn.
 */
package com.garrilin.czbbb.activity.coupon;

import android.view.View;
import android.widget.RelativeLayout;

class CouponItemClickListener implements View.OnClickListener {
    final CouponDetailAdapter adapter;
    private final int position;
    private final RelativeLayout layout;

    CouponItemClickListener(CouponDetailAdapter adapter, int position, RelativeLayout layout) {
        this.adapter = adapter;
        this.position = position;
        this.layout = layout;
    }

    public void onClick(View view) {
        if (adapter.activity.couponKeys.contains(new StringBuilder(String.valueOf(position)).toString())) {
            layout.setVisibility(View.GONE);
            adapter.activity.couponKeys.remove(new StringBuilder(String.valueOf(position)).toString());
        } else {
            adapter.activity.couponKeys.add(new StringBuilder(String.valueOf(position)).toString());
            layout.setVisibility(View.VISIBLE);
        }
    }
}
