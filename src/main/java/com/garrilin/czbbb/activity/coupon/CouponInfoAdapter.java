package com.garrilin.czbbb.activity.coupon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

/**
 * Lists claimable coupons. It keeps the caller's list itself, not a copy, so changes to it appear
 * after notifyDataSetChanged.
 */
class CouponInfoAdapter extends BaseAdapter {
    final SystemCouponActivity activity; List<CouponInfo> coupons;

    public CouponInfoAdapter(SystemCouponActivity systemCouponActivity, List list) {
        activity = systemCouponActivity;
        coupons = list;
    }

    /**
     * A null list counts as empty, so the list shows no rows instead of failing.
     */
    public int getCount() {
        if (coupons != null) {
            System.out.println((new StringBuilder("list:")).append(coupons.size()).toString());
            return coupons.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the position, not the coupon. Callers that need the coupon must index the list
     * themselves.
     */
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return (long)i;
    }

    /**
     * A new row is inflated once and its text views are cached in the tag. Every field is
     * overwritten on each call, so a recycled row keeps no text from its previous coupon.
     */
    public View getView(int i, View view, ViewGroup viewgroup) {
        CouponInfo couponinfo = coupons.get(i);
        CouponInfoViewHolder couponinfoviewholder;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(0x7f03004f, null);
            couponinfoviewholder = new CouponInfoViewHolder(activity);
            couponinfoviewholder.nameView = (TextView)view.findViewById(0x7f0801b1);
            couponinfoviewholder.dateView = (TextView)view.findViewById(0x7f0801b3);
                couponinfoviewholder.cutDownView = (TextView)view.findViewById(0x7f0801b5);
            couponinfoviewholder.thresholdView = (TextView)view.findViewById(0x7f0801b6);
            couponinfoviewholder.storeNameView = (TextView)view.findViewById(0x7f0801ba);
            couponinfoviewholder.serviceTypesView = (TextView)view.findViewById(0x7f0801bb);
            couponinfoviewholder.remainingView = (TextView)view.findViewById(0x7f0801bc);
            view.setTag(couponinfoviewholder);
        } else {
            couponinfoviewholder = (CouponInfoViewHolder)view.getTag();
        }
        couponinfoviewholder.nameView.setText(couponinfo.getName());
        couponinfoviewholder.storeNameView.setText(couponinfo.getStoreName());
        // The date text is the formatted end date followed by a fixed suffix.
        couponinfoviewholder.dateView.setText((new StringBuilder(String.valueOf(CommonUtils.dateFormat.format(couponinfo.getToDate())))).append(" \u5230\u671F").toString());
        couponinfoviewholder.cutDownView.setText((new StringBuilder("\u51CF\uFFE5")).append(couponinfo.getCutDownMoney()).toString());
        couponinfoviewholder.thresholdView.setText((new StringBuilder("\u6EE1\uFFE5")).append(couponinfo.getThresholdMoney()).toString());
        couponinfoviewholder.serviceTypesView.setText(couponinfo.getForServiceTypesDisplayText());
        // remaining = total quantity minus the number already taken
        couponinfoviewholder.remainingView.setText((new StringBuilder("\u8FD8\u5269")).append(couponinfo.getQuantity().intValue() - couponinfo.getBeGotQuantity().intValue()).append("\u5F20").toString());
        return view;
    }
}
