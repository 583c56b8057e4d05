/*
 * Passes a click, along with its view, to the host StoreActivity's coupon action. The cast only
 * works while the fragment sits in a StoreActivity.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

class StoreCouponClickListener implements View.OnClickListener {
	final StoreFragment storeFragment;

	StoreCouponClickListener(StoreFragment storeFragment) {
		this.storeFragment = storeFragment;
	}

	@Override
	public void onClick(View v) {
		((StoreActivity) storeFragment.getActivity()).toCoupon(v);
	}

}
