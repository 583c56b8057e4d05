/*
 * Follows a login check for chatting with a store. When the user is logged in it opens chat
 * through the fragment. Otherwise it opens the login screen and hands it a pending intent that can
 * later open ChatActivity for the same store id.
 */
package com.garrilin.czbbb.activity.store;

import android.app.PendingIntent;
import android.content.Intent;

import com.garrilin.carservice.LoginCallback;
import com.garrilin.czbbb.activity.list.ChatActivity;
import com.garrilin.czbbb.activity.login.LoginActivity;

class StoreChatCallback implements LoginCallback {

	final StoreFragment storeFragment;

	StoreChatCallback(StoreFragment storeFragment) {
		this.storeFragment = storeFragment;
	}

	@Override
	public void onSuccess() {
		storeFragment.toChat();
	}

	@Override
	public void onFailure() {
		Intent intent = new Intent(storeFragment.getActivity(), LoginActivity.class);
		Intent nextIntent = new Intent(storeFragment.getActivity(), ChatActivity.class);
		nextIntent.putExtra("storeId", storeFragment.storeInfo.getId());
		// A request code of 1 with FLAG_UPDATE_CURRENT means a newer pending intent for
		// ChatActivity replaces the extras of an earlier one rather than keeping them.
		intent.putExtra("nextIntent", PendingIntent.getActivity(storeFragment.getActivity(), 1, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		storeFragment.startActivity(intent);
	}

}
