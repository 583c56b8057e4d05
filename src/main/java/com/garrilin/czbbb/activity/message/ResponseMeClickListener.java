/*
 * Opens ResponseMeActivity from the message fragment when its entry is tapped, using the
 * fragment's host activity as context.
 */
package com.garrilin.czbbb.activity.message;

import android.content.Intent;
import android.view.View;

class ResponseMeClickListener implements View.OnClickListener {
	final MessageFragment fragment;

	ResponseMeClickListener(MessageFragment messageFragment) {
		fragment = messageFragment;
	}

	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				ResponseMeActivity.class);
		fragment.getActivity().startActivity(intent);
	}
}
