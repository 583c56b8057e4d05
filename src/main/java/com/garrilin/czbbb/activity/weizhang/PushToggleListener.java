/*
 * A click reads the activity's defaultCheckBox state, passes it to setDefault, then calls
 * checkDefault.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.view.View;

class PushToggleListener implements View.OnClickListener {
	final WeizhangTongzhiActivity owner;

	PushToggleListener(WeizhangTongzhiActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setDefault(owner.defaultCheckBox.isChecked());
		owner.checkDefault();
	}
}
