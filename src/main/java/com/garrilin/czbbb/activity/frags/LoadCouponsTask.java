/*
 * Fetches coupons on a background thread with service request "32" and stores them in
 * fragment.coupons.
 */
package com.garrilin.czbbb.activity.frags;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.CouponDetail;
import com.garrilin.czbbb.model.HttpResult;

class LoadCouponsTask implements Runnable {
		final HomeFragment fragment;

		LoadCouponsTask(HomeFragment parent) {
			this.fragment = parent;
		}

		@Override
		public void run() {
			try {
				HttpResult httpResult = ApplicationTool.getInstance().service
						.getResult("32");
				fragment.coupons = JSONArray
						.parseArray(JSON.toJSONString(httpResult
								.getData()), CouponDetail.class);

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sent even when the fetch failed, so updateCouponBadge runs anyway with whatever
			// coupons holds, and returns at once if it is null.
			fragment.handler.sendEmptyMessage(4304);
		}
	}
