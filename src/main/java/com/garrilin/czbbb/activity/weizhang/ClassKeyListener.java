/*
 * Limits a text field to ASCII letters and digits and asks the soft keyboard for capital letters;
 * NumberKeyListener drops any typed or pasted character that is not in ACCEPTED.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 车架号只收字母和数字(大写键盘)；发动机号、证书号同此
 */
class ClassKeyListener extends NumberKeyListener {
	private static final char[] ACCEPTED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
			.toCharArray();
	final WeizhangActivity activity;

	ClassKeyListener(WeizhangActivity activity) {
		this.activity = activity;
	}

	@Override
	protected char[] getAcceptedChars() {
		return ACCEPTED;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
	}
}
