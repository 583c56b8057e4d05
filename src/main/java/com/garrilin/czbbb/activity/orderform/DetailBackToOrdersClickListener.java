/*
 * Click handler on the order detail screen that opens the order list and then finishes the detail
 * screen, removing it from the back stack.
 */
package com.garrilin.czbbb.activity.orderform;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class DetailBackToOrdersClickListener implements OnClickListener {
	final OrderFormDetail activity;

	DetailBackToOrdersClickListener(OrderFormDetail activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.startActivity(new Intent(activity, MyOrderFormActivity.class));
		activity.finish();
	}
}
