/*
 * Receives the navigation SDK's key check result. A failure only prints a line to standard output,
 * and a success does nothing.
 */
package com.garrilin.czbbb.activity.frags;

import com.baidu.navisdk.util.verify.BNKeyVerifyListener;

/**
 * 校验监听器
 * 
 */
class KeyVerifyListener implements BNKeyVerifyListener {
	final MainActivity activity;

	KeyVerifyListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVerifyFailed(final int errorcode, final String msg) {
		System.out.println("key校验失败");
	}

	@Override
	public void onVerifySucc() {
	}
}
