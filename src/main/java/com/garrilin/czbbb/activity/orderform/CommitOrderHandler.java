/*
 * Reacts to order-submission and coupon messages for the commit-order activity by closing its
 * dialogs and acting on its shared fields. Codes 1001 and 1002 read the outcome from
 * activity.result rather than from the message, so the sender must store that result before
 * posting. Coupon codes carry their payload in msg.obj.
 */
package com.garrilin.czbbb.activity.orderform;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.model.CouponDetail;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.OrderInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

class CommitOrderHandler extends Handler {
	final CommitOrderActivity activity;

	CommitOrderHandler(CommitOrderActivity commitOrderActivity) {
		activity = commitOrderActivity;
	}

	/**
	 * dispatchMessage is overridden, so super first runs any message callback or handleMessage,
	 * and the switch below then runs for every message.
	 */
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		List<OrderInfo> _myOrderForms;
		switch (msg.what) {
		case 1001:
			activity.submitDialog.dismiss();
			Object obj = activity.result.getData();
			Intent intent = null;
			// Round-trips the data through JSON so that whatever structure it holds is rebuilt as
			// a list of OrderInfo.
			String jsonStat = JSON.toJSONString(JSON.toJSON(obj));
			_myOrderForms = JSON.parseArray(jsonStat, OrderInfo.class);

			// Only the first order is opened. With a null or empty list no detail screen starts,
			// but the activity still returns RESULT_OK and finishes.
			if (_myOrderForms != null && _myOrderForms.size() > 0) {
				intent = new Intent(activity, OrderFormDetail.class);
				intent.putExtra("orderform", _myOrderForms.get(0));
				intent.putExtra("isCompleted", "1");
				activity.startActivity(intent);
			}
			intent = activity.getIntent();
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			break;

		case 1002:
			activity.submitDialog.dismiss();
			// A null result gives a generic toast, ret 0 sends the user to login, and any other
			// ret shows the server's message.
			if (activity.result != null) {
				if (activity.result.getRet() == 0) {
					intent = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent);
				} else {
					CommonUtils.showToast(activity, activity.result.getMsg());
				}
			} else {
				CommonUtils.showToast(activity, "提交出错");
			}
			break;

		case 1100:
			if (activity.loadingDialog != null
					&& activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			activity.selectBestCoupon((HttpResult) msg.obj);
			break;
		case 1202:
			// 隐藏正在加载数据的样式
			if (activity.loadingDialog != null
					&& activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			activity.applyCouponDetail((CouponDetail) msg.obj);
			break;

		case 1203:
			// 隐藏正在加载数据的样式
			if (activity.loadingDialog != null
					&& activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			String apply_result = (String) msg.obj;
			// A null payload falls back to a fixed coupon-failure message.
			if (apply_result == null) {
				apply_result = "优惠劵匹配失败，无法使用，请选择其他优惠劵。";
			}
			CommonUtils.showToast(activity.getApplicationContext(), apply_result);
			break;
		}
	}
}
