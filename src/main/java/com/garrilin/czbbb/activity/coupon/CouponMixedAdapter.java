package com.garrilin.czbbb.activity.coupon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.czbbb.model.CouponDetail;
import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

/**
 * Shows owned coupons and claimable ones in one row layout. items stays null until setItems is
 * called.
 */
class CouponMixedAdapter extends BaseAdapter {
    List<Object> items;
    final SelectCouponActivity activity;

    CouponMixedAdapter(SelectCouponActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself, so call notifyDataSetChanged after replacing it.
     */
    public void setItems(List<Object> list) {
        items = list;
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * An unset list or an out-of-range position yields null instead of throwing.
     */
    public Object getItem(int i) {
        return items != null && i > -1 && i < items.size() ? items.get(i) : null;
    }

    public long getItemId(int i) {
        return (long)i;
    }

    /**
     * Always inflates a new row and ignores the recycled view, so no state carries over between
     * items.
     */
    public View getView(int i, View view, ViewGroup viewgroup) {
        // items mix claimed coupons (CouponDetail) and claimable ones (CouponInfo)
        view = activity.getLayoutInflater().inflate(0x7f03004f, null);
        Object obj = items.get(i);
        // The two type checks are separate. An item of any other type leaves the row as inflated.
        if (obj instanceof CouponDetail) {
            CouponDetail coupondetail = (CouponDetail)obj;
            TextView textview = (TextView)view.findViewById(0x7f0801b1);
            TextView textview1 = (TextView)view.findViewById(0x7f0801b3);
            TextView textview2 = (TextView)view.findViewById(0x7f0801bb);
            ((TextView) view.findViewById(0x7f0801ba)).setText(coupondetail.getStoreName());
            ((TextView) view.findViewById(0x7f0801b5)).setText((new StringBuilder("\u51CF")).append(coupondetail.getCutDownMoney()).toString());
            ((TextView) view.findViewById(0x7f0801b6)).setText((new StringBuilder("\u6EE1")).append(coupondetail.getThresholdMoney()).toString());
            textview2.setText(coupondetail.getForServiceTypesDisplayText());
            textview.setText(coupondetail.getName());
            // If formatting throws, the date stays empty and only the suffix shows.
            String s = "";
            try {
                s = CommonUtils.dateFormat.format(coupondetail.getExpiryDate());
            } catch (Exception exception) { }
            textview1.setText((new StringBuilder(String.valueOf(s))).append(" \u5230\u671F").toString());
            TextView textview3 = (TextView)view.findViewById(0x7f0801b4);
            // The notice shows only when the flag is exactly 1.
            if (coupondetail.getNotUseInDiscountItems() != null && coupondetail.getNotUseInDiscountItems().intValue() == 1) {
                textview3.setVisibility(View.VISIBLE);
            } else {
                textview3.setVisibility(View.GONE);
            }
        }
        // A CouponInfo takes its end date from getToDate, where a CouponDetail uses getExpiryDate.
        if (obj instanceof CouponInfo) {
            CouponInfo couponinfo = (CouponInfo)obj;
            TextView textview4 = (TextView)view.findViewById(0x7f0801b1);
            TextView textview5 = (TextView)view.findViewById(0x7f0801b3);
            TextView textview6 = (TextView)view.findViewById(0x7f0801bb);
            ((TextView) view.findViewById(0x7f0801ba)).setText(couponinfo.getStoreName());
            ((TextView) view.findViewById(0x7f0801b5)).setText((new StringBuilder("\u51CF")).append(couponinfo.getCutDownMoney()).toString());
            ((TextView) view.findViewById(0x7f0801b6)).setText((new StringBuilder("\u6EE1")).append(couponinfo.getThresholdMoney()).toString());
            textview6.setText(couponinfo.getForServiceTypesDisplayText());
            textview4.setText(couponinfo.getName());
            String s1 = "";
            try {
                s1 = CommonUtils.dateFormat.format(couponinfo.getToDate());
            } catch (Exception exception1) { }
            textview5.setText((new StringBuilder(String.valueOf(s1))).append(" \u5230\u671F").toString());
            TextView textview7 = (TextView)view.findViewById(0x7f0801b4);
            if (couponinfo.getNotUseInDiscountItems() != null && couponinfo.getNotUseInDiscountItems().intValue() == 1) {
                textview7.setVisibility(View.VISIBLE);
            } else {
                textview7.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
