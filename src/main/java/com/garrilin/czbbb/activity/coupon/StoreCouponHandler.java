/*
 * Applies the results of StoreCouponFragment's loading and claiming. Message 1101 merges a loaded
 * page into fragment.coupons and refreshes the list and the empty text. Messages 1102 to 1104
 * report a claim outcome as a toast, and 1102 also redraws the list. Unknown codes are ignored.
 */
package com.garrilin.czbbb.activity.coupon;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

class StoreCouponHandler extends Handler {
    final StoreCouponFragment fragment;

    StoreCouponHandler(StoreCouponFragment fragment) {
        this.fragment = fragment;
    }

    public void dispatchMessage(Message message) {
        // super runs first, so handleMessage and any message callback still execute.
        super.dispatchMessage(message);
        switch (message.what) {
            default:
                return;

            case 1101:
                // obj is the page loaded (arg1 its number): page 1 replaces the list, later pages
                // append to it. The empty text then follows the adapter's count.
                if (message.arg1 == 1)
                    fragment.coupons.clear();
                if (message.obj != null)
                    fragment.coupons.addAll((List<CouponInfo>) message.obj);
                if (fragment.adapter.getCount() == 0) {
                    fragment.emptyText.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyText.setVisibility(View.GONE);
                }
                fragment.adapter.notifyDataSetChanged();
                // Tells the list view the load-more request is finished, even when the page was
                // empty.
                fragment.listView.onLoadMoreComplete();
                return;

            case 1102:
                fragment.adapter.notifyDataSetChanged();
                CommonUtils.showToast((Context) fragment.getActivity(), "\u6210\u529F\u9886\u53D6\u4F18\u60E0\u5238");
                return;

            // Only 1103 takes its toast text from obj; 1102 and 1104 show fixed text.
            case 1103:
                CommonUtils.showToast((Context) fragment.getActivity(), (String)message.obj);
                return;

            case 1104:
                CommonUtils.showToast((Context) fragment.getActivity(), "\u9886\u53D6\u51FA\u9519\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5");
                return;
        }
    }
}
