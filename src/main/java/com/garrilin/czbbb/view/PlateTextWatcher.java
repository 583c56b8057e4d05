/*
 * After every edit, trims the text back to MAX_LENGTH characters when the plate is editable; text
 * set while it is not editable keeps any length.
 */
package com.garrilin.czbbb.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 可编辑的车牌号码（省份之后）最多 6 位。
 */
class PlateTextWatcher implements TextWatcher {
	static final int MAX_LENGTH = 6;
	final CarPlateView plateView;

	PlateTextWatcher(CarPlateView plateView) {
		this.plateView = plateView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (plateView.editable && s.length() > MAX_LENGTH) {
			// Deleting here calls this watcher again, and that second pass sees length 6 and
			// stops. Example: pasting 8 characters removes the last 2.
			s.delete(MAX_LENGTH, s.length());
		}
	}
}
