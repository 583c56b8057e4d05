/*
 * Claims the details of one chosen coupon from the server and reports back through the order
 * activity's handler. A ret of 1 sends message 1202 carrying a CouponDetail. Any other ret, a null
 * result or an exception sends 1203 carrying the text to show.
 */
package com.garrilin.czbbb.activity.orderform;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.CouponDetail;
import com.garrilin.czbbb.model.CouponInfo;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

class CouponDetailTask implements Runnable {
	final CommitOrderActivity activity;
	private final CouponInfo couponInfo;

	CouponDetailTask(CommitOrderActivity activity, CouponInfo couponInfo) {
		this.activity = activity;
		this.couponInfo = couponInfo;
	}

	@Override
	public void run() {
		// 领取优惠券明细
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("couponInfoId", couponInfo.getId());
		try {
			HttpResult result = ApplicationTool.getInstance().service.sendMap(param);
			if (result != null) {
				if (result.getRet() == 1) {
					// The data is written back to JSON and parsed again to turn whatever object
					// getData returns into a typed CouponDetail.
					CouponDetail coupon = JSON.parseObject(JSON.toJSONString(result.getData()), CouponDetail.class);
					activity.handler.obtainMessage(1202, coupon).sendToTarget();
				} else {
					// The server's own message is passed through so the user sees why the claim
					// failed.
					activity.handler.obtainMessage(1203, result.getMsg()).sendToTarget();
				}
			} else {
				activity.handler.obtainMessage(1203, "优惠劵领取失败，无法使用，请选择其他优惠劵。").sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.obtainMessage(1203, "优惠劵领取失败，无法使用，请选择其他优惠劵。").sendToTarget();
		}

	}

}
