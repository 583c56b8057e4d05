/*
 * Receives the navigation SDK's key verification result. Both outcomes only print a line to
 * standard output, and the verify code and message are not inspected.
 */
package com.garrilin.czbbb.activity.orderform;

import com.baidu.navisdk.util.verify.BNKeyVerifyListener;

class NaviKeyVerifyListener implements BNKeyVerifyListener {

	final OrderFormDetail activity;

	NaviKeyVerifyListener(OrderFormDetail orderFormDetail) {
		activity = orderFormDetail;
	}

	@Override
	public void onVerifyFailed(int verifyResult, String arg1) {
		System.out.println("key校验失败");

	}

	@Override
	public void onVerifySucc() {
		System.out.println("key校验成功");

	}
}
