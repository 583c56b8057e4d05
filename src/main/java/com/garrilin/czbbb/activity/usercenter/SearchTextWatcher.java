/*
 * Filters in onTextChanged rather than afterTextChanged, passing the full untrimmed text on every
 * keystroke; the other two callbacks are empty.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 品牌搜索框：每次文字变化都重新过滤品牌列表。
 */
class SearchTextWatcher implements TextWatcher {
	final CarBrandActivity activity;

	SearchTextWatcher(CarBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.filterBrands(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
