/*
 * Binds CouponActivity's list of claimed coupons to list rows. getView inflates a row only once,
 * keeps its child views in a CouponDetailViewHolder stored as the view's tag, and then rebinds
 * every field for the current position, because a recycled row still shows its previous coupon.
 * Each row's click area gets a CouponItemClickListener that toggles the position in
 * activity.couponKeys. getView reads that same set to show or hide the checked panel, so the
 * expanded state survives scrolling.
 */
package com.garrilin.czbbb.activity.coupon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilin.czbbb.model.CouponDetail;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

class CouponDetailAdapter extends BaseAdapter {
    final CouponActivity activity; List<CouponDetail> details;

    /**
     * details may be null. getCount then reports zero rows, so getView is not asked for any.
     */
    public CouponDetailAdapter(CouponActivity activity, List details) {
        this.activity = activity;
        this.details = details;
    }

    public int getCount() {
        if (details != null) {
            System.out.println((new StringBuilder("list:")).append(details.size()).toString());
            activity.unusedCount = -1;
            return details.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the boxed position, not the coupon. Callers that need the CouponDetail must index
     * details themselves.
     */
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        CouponDetail coupon = details.get(position);
        CouponDetailViewHolder holder;
        String s;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(0x7f03004f, null);
            holder = new CouponDetailViewHolder();
            holder.nameView = (TextView)view.findViewById(0x7f0801b1);
            holder.dateView = (TextView)view.findViewById(0x7f0801b3);
            holder.serviceTypesView = (TextView)view.findViewById(0x7f0801bb);
            holder.storeNameView = (TextView)view.findViewById(0x7f0801ba);
            holder.cutDownView = (TextView)view.findViewById(0x7f0801b5);
            holder.thresholdView = (TextView)view.findViewById(0x7f0801b6);
            holder.notUseInDiscountView = (TextView)view.findViewById(0x7f0801b4);
            holder.checkedLayout = (RelativeLayout)view.findViewById(0x7f0801b9);
            holder.clickLayout = (RelativeLayout)view.findViewById(0x7f0801a9);
            holder.expiredIcon = (ImageView)view.findViewById(0x7f0801b7);
                holder.usedIcon = (ImageView)view.findViewById(0x7f0801b8);
            holder.backgroundLayout = (RelativeLayout)view.findViewById(0x7f0801ac);
            view.setTag(holder);
        } else {
            holder = (CouponDetailViewHolder)view.getTag();
        }
        holder.nameView.setText(coupon.getName());
        s = "";
        // If the format call fails, s stays the empty string and the row shows only the suffix
        // text.
        try {
            s = CommonUtils.dateFormat.format(coupon.getExpiryDate());
        } catch (Exception exception) { }
        // Both icons are hidden first, so a recycled row that showed one does not keep it for a
        // coupon with another status.
        holder.expiredIcon.setVisibility(View.GONE);
        holder.usedIcon.setVisibility(View.GONE);
        // status -1 and 2 get a marker icon and the inactive background
        if (coupon.getStatus().intValue() == -1) {
            holder.expiredIcon.setVisibility(View.VISIBLE);
            holder.backgroundLayout.setBackgroundResource(0x7f020039);
        } else if (coupon.getStatus().intValue() == 2) {
            holder.usedIcon.setVisibility(View.VISIBLE);
            holder.backgroundLayout.setBackgroundResource(0x7f020039);
        } else {
            holder.backgroundLayout.setBackgroundResource(0x7f020035);
        }
        holder.dateView.setText((new StringBuilder(String.valueOf(s))).append(" \u5230\u671F").toString());
        holder.serviceTypesView.setText(coupon.getForServiceTypesDisplayText());
        holder.storeNameView.setText(coupon.getStoreName());
        holder.cutDownView.setText((new StringBuilder("\u51CF")).append(coupon.getCutDownMoney()).toString());
        holder.thresholdView.setText((new StringBuilder("\u6EE1")).append(coupon.getThresholdMoney()).toString());
        // The label shows only when the flag is exactly 1. A null flag or any other value hides
        // it, which also resets recycled rows.
        if (coupon.getNotUseInDiscountItems() != null && coupon.getNotUseInDiscountItems().intValue() == 1) {
            holder.notUseInDiscountView.setVisibility(View.VISIBLE);
        } else {
            holder.notUseInDiscountView.setVisibility(View.GONE);
        }
        RelativeLayout checkedLayout = holder.checkedLayout;
        // A new listener is bound on every call, so a tap toggles the position this row shows now
        // rather than the one it was inflated for.
        holder.clickLayout.setOnClickListener(
                new CouponItemClickListener(this, position, checkedLayout));
        // expanded rows are remembered by position as strings
        if (activity.couponKeys.contains(new StringBuilder(String.valueOf(position)).toString())) {
            checkedLayout.setVisibility(View.VISIBLE);
        } else {
            checkedLayout.setVisibility(View.GONE);
        }
        return view;
    }
}
