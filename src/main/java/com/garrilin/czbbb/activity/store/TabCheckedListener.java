/*
 * Forwards each checked change in ServiceItemActivity's radio group to selectTab and holds nothing
 * but the activity reference.
 */
package com.garrilin.czbbb.activity.store;

import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final ServiceItemActivity activity;
	TabCheckedListener(ServiceItemActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked radio button's view id is passed unchanged to the activity as the tab.
		activity.selectTab(checkedId);
	}

}
