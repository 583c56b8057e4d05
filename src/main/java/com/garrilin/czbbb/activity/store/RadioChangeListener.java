package com.garrilin.czbbb.activity.store;

import android.widget.RadioGroup;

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
		// The buttons of owner.radioIds map to business types 1 to 4; any other id is ignored.
		if (checkedId == owner.radioIds[0]) {
			owner.applyBizType(1);
		}
		if (checkedId == owner.radioIds[1]) {
			owner.applyBizType(2);
		}
		if (checkedId == owner.radioIds[2]) {
			owner.applyBizType(3);
		}
		if (checkedId == owner.radioIds[3]) {
			owner.applyBizType(4);
		}
	}
}
