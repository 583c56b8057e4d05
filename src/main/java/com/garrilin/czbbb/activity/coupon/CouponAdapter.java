/*
 * Binds a list of CouponInfo objects to rows of a list for a StoreCouponFragment. Each row is
 * inflated only when the list passes no recycled view; its text views are then cached in a
 * CouponViewHolder stored as the view's tag. On every call, getView fills all holder fields from
 * the coupon at that position. getCount treats a null list as empty, so getView is never asked for
 * a row then.
 */
package com.garrilin.czbbb.activity.coupon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

class CouponAdapter extends BaseAdapter {
    /**
     * Supplies the activity whose layout inflater builds new rows, and is handed to each new
     * holder.
     */
    final StoreCouponFragment fragment;
    /**
     * Backing list, possibly null. The constructor takes a raw List, so the element type is not
     * checked when it is assigned here.
     */
    List<CouponInfo> coupons;

    public CouponAdapter(StoreCouponFragment fragment, List coupons) {
        this.fragment = fragment;
        this.coupons = coupons;
    }

    /**
     * Prints the size to standard output on every call, and the list view may call this often.
     * Returns 0 for a null list.
     */
    public int getCount() {
        if (coupons != null)
        {
            System.out.println((new StringBuilder("list:")).append(coupons.size()).toString());
            return coupons.size();
        } else
        {
            return 0;
        }
    }

    /**
     * Returns the position boxed as an Integer, not the CouponInfo, so callers that need the
     * coupon must index the list themselves.
     */
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses the holder pattern: the first use of a row view looks up its views once, and later
     * reuse reads the cached holder from the tag.
     */
    public View getView(int position, View view, ViewGroup parent) {
        CouponViewHolder holder;
        // The coupon is read before the view is checked. This relies on the list being non-null,
        // which holds whenever getCount has reported rows.
        CouponInfo coupon = coupons.get(position);
        if (null == view)
        {
            // The argument to inflate is a layout resource id. Inflating with a null parent means
            // the row's root layout parameters are not taken from the list.
            view = fragment.getActivity().getLayoutInflater().inflate(0x7f03004f, null);
            holder = new CouponViewHolder(fragment);
            holder.name = (TextView)view.findViewById(0x7f0801b1);
            holder.validDate = (TextView)view.findViewById(0x7f0801b3);
            holder.cutDownMoney = (TextView)view.findViewById(0x7f0801b5);
            holder.threshold = (TextView)view.findViewById(0x7f0801b6);
            holder.storeName = (TextView)view.findViewById(0x7f0801ba);
            holder.serviceTypes = (TextView)view.findViewById(0x7f0801bb);
            holder.remaining = (TextView)view.findViewById(0x7f0801bc);
            holder.notUseTag = (TextView)view.findViewById(0x7f0801b4);
            // Storing the holder as the tag lets a recycled view skip all eight findViewById
            // lookups.
            view.setTag(holder);
        } else
        {
            holder = (CouponViewHolder)view.getTag();
        }
        holder.name.setText(coupon.getName());
        holder.storeName.setText(coupon.getStoreName());
        // Shows the expiry date formatted by CommonUtils.dateFormat, followed by " 到期".
        holder.validDate.setText((new StringBuilder(String.valueOf(CommonUtils.dateFormat.format(coupon.getToDate())))).append(" 到期").toString());
        holder.cutDownMoney.setText((new StringBuilder("减￥")).append(coupon.getCutDownMoney()).toString());
        holder.threshold.setText((new StringBuilder("满￥")).append(coupon.getThresholdMoney()).toString());
        holder.serviceTypes.setText(coupon.getForServiceTypesDisplayText());
        // Remaining count is total quantity minus quantity already taken. For example, 100 and 37
        // give "还剩63张". Either value being null throws when it is unboxed.
        holder.remaining.setText((new StringBuilder("还剩")).append(coupon.getQuantity().intValue() - coupon.getBeGotQuantity().intValue()).append("张").toString());
        // The tag shows only for a flag of exactly 1, and null or any other value hides it.
        if (coupon.getNotUseInDiscountItems() != null && coupon.getNotUseInDiscountItems().intValue() == 1)
        {
            holder.notUseTag.setVisibility(View.VISIBLE);
        } else
        {
            holder.notUseTag.setVisibility(View.GONE);
        }
        return view;
    }
}
