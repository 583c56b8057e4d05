/*
 * Feeds SelectCouponActivity's list with a mix of coupons already claimed and coupons still to be
 * claimed. setItems swaps in the list, and getCount and getItem treat a null list as empty.
 * getItem returns the element itself, so SelectCouponItemClickListener can tell the two kinds
 * apart by type. getView inflates a fresh row on each call and fills the same fields from
 * whichever model the item is; the two kinds differ only in the date getter.
 */
package com.garrilin.czbbb.activity.coupon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.czbbb.model.CouponDetail;
import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

class CouponMixedAdapter extends BaseAdapter {
    List<Object> items;
    final SelectCouponActivity activity;

    CouponMixedAdapter(SelectCouponActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps a reference to the caller's list. The list view picks up the change only after
     * notifyDataSetChanged is called.
     */
    public void setItems(List<Object> list) {
        items = list;
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * An out-of-range position, such as -1 or items.size(), gives null instead of throwing, and
     * the click listener ignores a null item.
     */
    public Object getItem(int position) {
        return items != null && position > -1 && position < items.size() ? items.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // items mix claimed coupons (CouponDetail) and claimable ones (CouponInfo)
        view = activity.getLayoutInflater().inflate(0x7f03004f, null);
        Object item = items.get(position);
        if (item instanceof CouponDetail) {
            CouponDetail coupon = (CouponDetail)item;
            TextView nameView = (TextView)view.findViewById(0x7f0801b1);
            TextView dateView = (TextView)view.findViewById(0x7f0801b3);
            TextView serviceTypesView = (TextView)view.findViewById(0x7f0801bb);
            ((TextView) view.findViewById(0x7f0801ba)).setText(coupon.getStoreName());
            ((TextView) view.findViewById(0x7f0801b5)).setText((new StringBuilder("\u51CF")).append(coupon.getCutDownMoney()).toString());
            ((TextView) view.findViewById(0x7f0801b6)).setText((new StringBuilder("\u6EE1")).append(coupon.getThresholdMoney()).toString());
            serviceTypesView.setText(coupon.getForServiceTypesDisplayText());
            nameView.setText(coupon.getName());
            String s = "";
            try {
                // If the format call fails, s stays empty and the row shows only the suffix.
                s = CommonUtils.dateFormat.format(coupon.getExpiryDate());
            } catch (Exception exception) { }
            dateView.setText((new StringBuilder(String.valueOf(s))).append(" \u5230\u671F").toString());
            TextView notUseInDiscountView = (TextView)view.findViewById(0x7f0801b4);
            if (coupon.getNotUseInDiscountItems() != null && coupon.getNotUseInDiscountItems().intValue() == 1) {
                notUseInDiscountView.setVisibility(View.VISIBLE);
            } else {
                notUseInDiscountView.setVisibility(View.GONE);
            }
        }
        // This check is separate from the CouponDetail one. An item of neither type leaves the
        // inflated row with its layout defaults.
        if (item instanceof CouponInfo) {
            CouponInfo coupon = (CouponInfo)item;
            TextView nameView = (TextView)view.findViewById(0x7f0801b1);
            TextView dateView = (TextView)view.findViewById(0x7f0801b3);
            TextView serviceTypesView = (TextView)view.findViewById(0x7f0801bb);
            ((TextView) view.findViewById(0x7f0801ba)).setText(coupon.getStoreName());
            ((TextView) view.findViewById(0x7f0801b5)).setText((new StringBuilder("\u51CF")).append(coupon.getCutDownMoney()).toString());
            ((TextView) view.findViewById(0x7f0801b6)).setText((new StringBuilder("\u6EE1")).append(coupon.getThresholdMoney()).toString());
            serviceTypesView.setText(coupon.getForServiceTypesDisplayText());
            nameView.setText(coupon.getName());
            String s = "";
            try {
                // CouponInfo supplies its date through getToDate instead of an expiry date.
                s = CommonUtils.dateFormat.format(coupon.getToDate());
            } catch (Exception exception) { }
            dateView.setText((new StringBuilder(String.valueOf(s))).append(" \u5230\u671F").toString());
            TextView notUseInDiscountView = (TextView)view.findViewById(0x7f0801b4);
            if (coupon.getNotUseInDiscountItems() != null && coupon.getNotUseInDiscountItems().intValue() == 1) {
                notUseInDiscountView.setVisibility(View.VISIBLE);
            } else {
                notUseInDiscountView.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
