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

/**
 * Lists the user's own coupons. Which rows are expanded is kept in the activity's couponKeys,
 * keyed by position.
 */
class CouponDetailAdapter extends BaseAdapter {
    final CouponActivity activity; List<CouponDetail> details;

    public CouponDetailAdapter(CouponActivity activity, List details) {
        this.activity = activity;
        this.details = details;
    }

    /**
     * A null list counts as empty. Each count query also sets activity.unusedCount to -1.
     */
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
     * Returns the position rather than the coupon.
     */
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return (long)i;
    }

    /**
     * Builds a row or recycles one. Every view it touches is set on each call, because a recycled
     * row still shows its previous coupon.
     */
    public View getView(int i, View view, ViewGroup viewgroup) {
        CouponDetail coupondetail = details.get(i);
        CouponDetailViewHolder coupondetailviewholder;
        String s;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(0x7f03004f, null);
            coupondetailviewholder = new CouponDetailViewHolder();
            coupondetailviewholder.nameView = (TextView)view.findViewById(0x7f0801b1);
            coupondetailviewholder.dateView = (TextView)view.findViewById(0x7f0801b3);
            coupondetailviewholder.serviceTypesView = (TextView)view.findViewById(0x7f0801bb);
            coupondetailviewholder.storeNameView = (TextView)view.findViewById(0x7f0801ba);
            coupondetailviewholder.cutDownView = (TextView)view.findViewById(0x7f0801b5);
            coupondetailviewholder.thresholdView = (TextView)view.findViewById(0x7f0801b6);
            coupondetailviewholder.notUseInDiscountView = (TextView)view.findViewById(0x7f0801b4);
            coupondetailviewholder.checkedLayout = (RelativeLayout)view.findViewById(0x7f0801b9);
            coupondetailviewholder.clickLayout = (RelativeLayout)view.findViewById(0x7f0801a9);
            coupondetailviewholder.expiredIcon = (ImageView)view.findViewById(0x7f0801b7);
                coupondetailviewholder.usedIcon = (ImageView)view.findViewById(0x7f0801b8);
            coupondetailviewholder.backgroundLayout = (RelativeLayout)view.findViewById(0x7f0801ac);
            view.setTag(coupondetailviewholder);
        } else {
            coupondetailviewholder = (CouponDetailViewHolder)view.getTag();
        }
        coupondetailviewholder.nameView.setText(coupondetail.getName());
        // If formatting throws, the date stays empty and only the suffix shows.
        s = "";
        try {
            s = CommonUtils.dateFormat.format(coupondetail.getExpiryDate());
        } catch (Exception exception) { }
        // Both icons are hidden first so that a recycled row shows only the icon for this coupon's
        // status.
        coupondetailviewholder.expiredIcon.setVisibility(View.GONE);
        coupondetailviewholder.usedIcon.setVisibility(View.GONE);
        // status -1 and 2 get a marker icon and the inactive background
        if (coupondetail.getStatus().intValue() == -1) {
            coupondetailviewholder.expiredIcon.setVisibility(View.VISIBLE);
            coupondetailviewholder.backgroundLayout.setBackgroundResource(0x7f020039);
        } else if (coupondetail.getStatus().intValue() == 2) {
            coupondetailviewholder.usedIcon.setVisibility(View.VISIBLE);
            coupondetailviewholder.backgroundLayout.setBackgroundResource(0x7f020039);
        } else {
            coupondetailviewholder.backgroundLayout.setBackgroundResource(0x7f020035);
        }
        coupondetailviewholder.dateView.setText((new StringBuilder(String.valueOf(s))).append(" \u5230\u671F").toString());
        coupondetailviewholder.serviceTypesView.setText(coupondetail.getForServiceTypesDisplayText());
        coupondetailviewholder.storeNameView.setText(coupondetail.getStoreName());
        coupondetailviewholder.cutDownView.setText((new StringBuilder("\u51CF")).append(coupondetail.getCutDownMoney()).toString());
        coupondetailviewholder.thresholdView.setText((new StringBuilder("\u6EE1")).append(coupondetail.getThresholdMoney()).toString());
        // The notice shows only when the flag is exactly 1. Null or any other value hides it.
        if (coupondetail.getNotUseInDiscountItems() != null && coupondetail.getNotUseInDiscountItems().intValue() == 1) {
            coupondetailviewholder.notUseInDiscountView.setVisibility(View.VISIBLE);
        } else {
            coupondetailviewholder.notUseInDiscountView.setVisibility(View.GONE);
        }
        // The listener captures this position and panel. It is replaced on every bind, so a
        // recycled row never toggles another position.
        RelativeLayout relativelayout = coupondetailviewholder.checkedLayout;
        coupondetailviewholder.clickLayout.setOnClickListener(
                new CouponItemClickListener(this, i, relativelayout));
        // expanded rows are remembered by position as strings
        if (activity.couponKeys.contains(new StringBuilder(String.valueOf(i)).toString())) {
            relativelayout.setVisibility(View.VISIBLE);
        } else {
            relativelayout.setVisibility(View.GONE);
        }
        return view;
    }
}
