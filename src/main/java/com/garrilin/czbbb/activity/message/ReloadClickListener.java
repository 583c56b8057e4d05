package com.garrilin.czbbb.activity.message;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final MessageFragment fragment;

	ReloadClickListener(MessageFragment messageFragment) {
		fragment = messageFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openChatList();
	}

}
