package com.garrilin.czbbb.activity.coupon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

/**
 * Adapter over the fragment's coupon list. Each row keeps a CouponViewHolder in its tag.
 */
class CouponAdapter extends BaseAdapter {
    final StoreCouponFragment fragment;
    List<CouponInfo> coupons;

    public CouponAdapter(StoreCouponFragment fragment, List coupons) {
        this.fragment = fragment;
        this.coupons = coupons;
    }

    public int getCount() {
        // A null list shows as an empty list.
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
     * Items are identified only by position, and getItemId mirrors it.
     */
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        CouponViewHolder couponviewholder;
        CouponInfo couponinfo = coupons.get(i);
        // Only a fresh row is inflated and searched for its views. A recycled row takes the holder
        // from its tag, so every field below must be rewritten for each row.
        if (null == view)
        {
            view = fragment.getActivity().getLayoutInflater().inflate(0x7f03004f, null);
            couponviewholder = new CouponViewHolder(fragment);
            couponviewholder.name = (TextView)view.findViewById(0x7f0801b1);
            couponviewholder.validDate = (TextView)view.findViewById(0x7f0801b3);
            couponviewholder.cutDownMoney = (TextView)view.findViewById(0x7f0801b5);
            couponviewholder.threshold = (TextView)view.findViewById(0x7f0801b6);
            couponviewholder.storeName = (TextView)view.findViewById(0x7f0801ba);
            couponviewholder.serviceTypes = (TextView)view.findViewById(0x7f0801bb);
            couponviewholder.remaining = (TextView)view.findViewById(0x7f0801bc);
            couponviewholder.notUseTag = (TextView)view.findViewById(0x7f0801b4);
            view.setTag(couponviewholder);
        } else
        {
            couponviewholder = (CouponViewHolder)view.getTag();
        }
        couponviewholder.name.setText(couponinfo.getName());
        couponviewholder.storeName.setText(couponinfo.getStoreName());
        couponviewholder.validDate.setText((new StringBuilder(String.valueOf(CommonUtils.dateFormat.format(couponinfo.getToDate())))).append(" 到期").toString());
        couponviewholder.cutDownMoney.setText((new StringBuilder("减￥")).append(couponinfo.getCutDownMoney()).toString());
        couponviewholder.threshold.setText((new StringBuilder("满￥")).append(couponinfo.getThresholdMoney()).toString());
        couponviewholder.serviceTypes.setText(couponinfo.getForServiceTypesDisplayText());
        // Remaining is quantity minus claimed, so 50 and 12 show "还剩38张". Both counts must be
        // non-null.
        couponviewholder.remaining.setText((new StringBuilder("还剩")).append(couponinfo.getQuantity().intValue() - couponinfo.getBeGotQuantity().intValue()).append("张").toString());
        // The tag shows only for a flag of exactly 1, and null or any other value hides it.
        if (couponinfo.getNotUseInDiscountItems() != null && couponinfo.getNotUseInDiscountItems().intValue() == 1)
        {
            couponviewholder.notUseTag.setVisibility(View.VISIBLE);
        } else
        {
            couponviewholder.notUseTag.setVisibility(View.GONE);
        }
        return view;
    }
}
