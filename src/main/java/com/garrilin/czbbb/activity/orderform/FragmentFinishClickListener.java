/*
 * Click handler that only finishes the order-complete screen, returning to the screen beneath it.
 */
package com.garrilin.czbbb.activity.orderform;

import android.view.View;
import android.view.View.OnClickListener;

class FragmentFinishClickListener implements OnClickListener {
	final OrderCompleteFragment fragment;

	FragmentFinishClickListener(OrderCompleteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.finish();
	}
}
