package com.garrilin.czbbb.activity.weizhang;

/**
 * 登记证书号：按键同车架号
 */
class RegistKeyListener extends ClassKeyListener {

	RegistKeyListener(WeizhangActivity activity) {
		super(activity);
	}
}
