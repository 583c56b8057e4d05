/*
 * Binds SystemCouponActivity's list of claimable coupons to list rows. getView inflates a row only
 * when no recycled view is passed in, keeps its children in a CouponInfoViewHolder on the view's
 * tag, and then writes every field for the current position. Each row shows the name, store, end
 * date, cut-down and threshold amounts with fixed prefixes, the service types and a remaining
 * count.
 */
package com.garrilin.czbbb.activity.coupon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

class CouponInfoAdapter extends BaseAdapter {
    final SystemCouponActivity activity; List<CouponInfo> coupons;

    /**
     * list may be null. getCount then returns zero, so getView is not called.
     */
    public CouponInfoAdapter(SystemCouponActivity systemCouponActivity, List list) {
        activity = systemCouponActivity;
        coupons = list;
    }

    public int getCount() {
        if (coupons != null) {
            System.out.println((new StringBuilder("list:")).append(coupons.size()).toString());
            return coupons.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the boxed position rather than the CouponInfo.
     */
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        CouponInfo coupon = coupons.get(position);
        CouponInfoViewHolder holder;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(0x7f03004f, null);
            holder = new CouponInfoViewHolder(activity);
            holder.nameView = (TextView)view.findViewById(0x7f0801b1);
            holder.dateView = (TextView)view.findViewById(0x7f0801b3);
                holder.cutDownView = (TextView)view.findViewById(0x7f0801b5);
            holder.thresholdView = (TextView)view.findViewById(0x7f0801b6);
            holder.storeNameView = (TextView)view.findViewById(0x7f0801ba);
            holder.serviceTypesView = (TextView)view.findViewById(0x7f0801bb);
            holder.remainingView = (TextView)view.findViewById(0x7f0801bc);
            view.setTag(holder);
        } else {
            holder = (CouponInfoViewHolder)view.getTag();
        }
        holder.nameView.setText(coupon.getName());
        holder.storeNameView.setText(coupon.getStoreName());
        // The end date comes from getToDate, is formatted by the shared CommonUtils.dateFormat and
        // is followed by a fixed suffix.
        holder.dateView.setText((new StringBuilder(String.valueOf(CommonUtils.dateFormat.format(coupon.getToDate())))).append(" \u5230\u671F").toString());
        holder.cutDownView.setText((new StringBuilder("\u51CF\uFFE5")).append(coupon.getCutDownMoney()).toString());
        holder.thresholdView.setText((new StringBuilder("\u6EE1\uFFE5")).append(coupon.getThresholdMoney()).toString());
        holder.serviceTypesView.setText(coupon.getForServiceTypesDisplayText());
        // remaining = total quantity minus the number already taken
        holder.remainingView.setText((new StringBuilder("\u8FD8\u5269")).append(coupon.getQuantity().intValue() - coupon.getBeGotQuantity().intValue()).append("\u5F20").toString());
        return view;
    }
}
