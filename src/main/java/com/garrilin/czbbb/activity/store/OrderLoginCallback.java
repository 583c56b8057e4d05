/*
 * After automatic login, opens the order screen on success; on failure it opens the login screen
 * with the order screen attached as its next step.
 */
package com.garrilin.czbbb.activity.store;

import android.app.PendingIntent;
import android.content.Intent;

import com.garrilin.carservice.LoginCallback;
import com.garrilin.czbbb.activity.login.LoginActivity;

class OrderLoginCallback implements LoginCallback {
	final OrderClickListener owner;
	OrderLoginCallback(OrderClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		owner.owner.getActivity().startActivityForResult(
				owner.owner.buildOrderIntent(), owner.owner.requestCodeOrder);
	}

	@Override
	public void onFailure() {
		Intent intent = new Intent(owner.owner.getActivity(),
				LoginActivity.class);
		// FLAG_UPDATE_CURRENT with request code 1 reuses any existing matching PendingIntent but
		// replaces its extras with the current selection.
		intent.putExtra("nextIntent", PendingIntent.getActivity(owner.owner.getActivity(), 1, owner.owner.buildOrderIntent(),
						PendingIntent.FLAG_UPDATE_CURRENT));
		owner.owner.startActivity(intent);
	}

}
