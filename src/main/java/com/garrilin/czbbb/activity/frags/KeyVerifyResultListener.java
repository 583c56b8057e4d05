/*
 * Reports the navigation SDK's key check by printing one fixed line to standard output, for
 * success or failure; nothing else changes.
 */
package com.garrilin.czbbb.activity.frags;

import com.baidu.navisdk.util.verify.BNKeyVerifyListener;

class KeyVerifyResultListener implements BNKeyVerifyListener {

	final StoreMapFragment fragment;

	KeyVerifyResultListener(final StoreMapFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onVerifyFailed(int code, String message) {
		System.out.println("key校验失败");
	}

	@Override
	public void onVerifySucc() {
		System.out.println("key校验成功");
	}

}
