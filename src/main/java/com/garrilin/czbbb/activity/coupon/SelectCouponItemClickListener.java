package com.garrilin.czbbb.activity.coupon;

import android.view.View;
import android.widget.AdapterView;

import com.garrilin.czbbb.model.CouponDetail;
import com.garrilin.czbbb.model.CouponInfo;

/**
 * A CouponDetail is returned as the choice and a CouponInfo goes to claimCoupon. Null or other
 * items are ignored.
 */
class SelectCouponItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCouponActivity activity;

    SelectCouponItemClickListener(SelectCouponActivity selectCouponActivity) {
        activity = selectCouponActivity;
    }

    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        Object obj = activity.adapter.getItem(i);
        if (obj instanceof CouponDetail) {
            activity.returnSelectedCoupon((CouponDetail) obj);
        } else   if (obj instanceof CouponInfo){
            activity.claimCoupon((CouponInfo) obj);
        }
    }
}
