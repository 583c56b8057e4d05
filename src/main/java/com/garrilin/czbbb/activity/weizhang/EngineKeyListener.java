package com.garrilin.czbbb.activity.weizhang;

/**
 * 发动机号：按键同车架号
 */
class EngineKeyListener extends ClassKeyListener {

	EngineKeyListener(WeizhangActivity activity) {
		super(activity);
	}
}
