/*
 * Click handler on the order-complete screen that opens the order list and then finishes the
 * current screen, removing it from the back stack.
 */
package com.garrilin.czbbb.activity.orderform;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class FragmentBackToOrdersClickListener implements OnClickListener {
	final OrderCompleteFragment fragment;

	FragmentBackToOrdersClickListener(OrderCompleteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.startActivity(new Intent(fragment, MyOrderFormActivity.class));
		fragment.finish();
	}
}
