/*
 * Click listener that delegates to OrderFormDetail.startNavigation and holds the activity only for
 * that call.
 */
package com.garrilin.czbbb.activity.orderform;

import android.view.View;
import android.view.View.OnClickListener;

class NavigateClickListener implements OnClickListener {
	final OrderFormDetail activity;

	NavigateClickListener(OrderFormDetail activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Starts navigation to the store; no detail view opens.
		activity.startNavigation();
	}
}
