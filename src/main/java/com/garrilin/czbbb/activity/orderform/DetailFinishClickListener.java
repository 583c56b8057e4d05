/*
 * Click handler that only finishes the order detail activity, returning to the screen beneath it.
 */
package com.garrilin.czbbb.activity.orderform;

import android.view.View;
import android.view.View.OnClickListener;

class DetailFinishClickListener implements OnClickListener {
	final OrderFormDetail activity;

	DetailFinishClickListener(OrderFormDetail activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		activity.finish();
	}
}
