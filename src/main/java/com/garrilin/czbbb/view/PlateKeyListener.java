/*
 * NumberKeyListener keeps only the characters returned by getAcceptedChars, so input is limited to
 * letters and digits while editable and to nothing otherwise.
 */
package com.garrilin.czbbb.view;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 车牌号码只收字母和数字；不可编辑时不收任何按键。
 */
class PlateKeyListener extends NumberKeyListener {
	private static final char[] ACCEPTED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
			.toCharArray();
	final CarPlateView plateView;

	PlateKeyListener(CarPlateView plateView) {
		this.plateView = plateView;
	}

	@Override
	protected char[] getAcceptedChars() {
		// Because editable is read for each key, changing it takes effect on the next key.
		return plateView.editable ? ACCEPTED : new char[0];
	}

	@Override
	public int getInputType() {
		// Asks the keyboard for capitals; lowercase letters typed anyway are still in ACCEPTED.
		return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
	}
}
