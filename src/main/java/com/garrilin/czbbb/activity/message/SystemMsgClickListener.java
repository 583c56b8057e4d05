/*
 * Opens SystemMsgActivity from the message fragment when its entry is tapped, using the fragment's
 * host activity as context.
 */
package com.garrilin.czbbb.activity.message;

import android.content.Intent;
import android.view.View;

class SystemMsgClickListener implements View.OnClickListener {
	final MessageFragment fragment;

	SystemMsgClickListener(MessageFragment messageFragment) {
		fragment = messageFragment;
	}

	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				SystemMsgActivity.class);
		fragment.getActivity().startActivity(intent);
	}
}
