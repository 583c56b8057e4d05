package com.garrilin.czbbb.activity.coupon;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the next page of claimable coupons in the background and appends it to the activity's
 * list.
 */
class CouponListLoadTask extends AsyncTask {
    final SystemCouponActivity activity;
    /** the page fetched; the adapter's list takes it on the UI thread only */
    List fetched;

    CouponListLoadTask(SystemCouponActivity systemCouponActivity) {
        activity = systemCouponActivity;
    }

    protected Void loadMore(Void args[]) {
        // Once hasMore is false no request is made, but the list is still notified and the
        // load-more footer is reset.
        if (!isCancelled() && activity.hasMore) {
            SystemClock.sleep(1000L);
            // The page is advanced before the request and rolled back if the request throws, so
            // the next load asks for the same page again.
            activity.page = 1 + activity.page;
            try {

                HashMap hashmap = new HashMap();
                hashmap.put("pageNo", Integer.valueOf(activity.page));
                hashmap.put("pageSize", Integer.valueOf(20));
                HttpResult httpresult = ApplicationTool.getInstance().service.sendMapToMethod(hashmap, "34");
                List list = JSONArray.parseArray(JSON.toJSONString(httpresult.getData()), CouponInfo.class);
                fetched = list;
                // a short page means there is nothing more to load
                if (list.size() < 8) {
                    activity.hasMore = false;
                }
            } catch (Exception exception) {
                activity.page = activity.page - 1;
                exception.printStackTrace();
            }
        }
        return null;
    }

    protected void onLoadResult(Void void1) {
        if (fetched != null) {
            activity.coupons.addAll(fetched);
        }
        activity.adapter.notifyDataSetChanged();
        activity.listView.onLoadMoreComplete();
        super.onPostExecute(void1);
    }

    /**
     * doInBackground forwards to loadMore, and onPostExecute forwards to onLoadResult on the UI
     * thread.
     */
    protected Object doInBackground(Object params[]) {
        return loadMore((Void[]) params);
    }

    /**
     * A cancelled task still resets the footer so that scrolling can trigger another load.
     */
    protected void onCancelled() {
        activity.listView.onLoadMoreComplete();
    }

    protected void onPostExecute(Object obj) {
        onLoadResult((Void)obj);
    }
}
