package com.garrilin.czbbb.activity.store;

import android.widget.RadioGroup;

import com.garrilin.carservice.R;

/**
 * 单选切换
 */
class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
	final StoreFragment owner;

	RadioChangeListener(StoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// radio0 to radio3 map to business types 1 to 4; any other id is ignored.
		if (checkedId == R.id.radio0) {
			owner.applyBizType(1);
		}
		if (checkedId == R.id.radio1) {
			owner.applyBizType(2);
		}
		if (checkedId == R.id.radio2) {
			owner.applyBizType(3);
		}
		if (checkedId == R.id.radio3) {
			owner.applyBizType(4);
		}
	}
}
