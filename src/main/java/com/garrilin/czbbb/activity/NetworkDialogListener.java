/*
 * Dismisses the no-network dialog and posts the welcome screen's navigate message at once, so it
 * moves on without the usual delay.
 */
package com.garrilin.czbbb.activity;

import android.content.DialogInterface;

class NetworkDialogListener implements DialogInterface.OnClickListener{

		final WelcomeActivity activity;
		NetworkDialogListener(WelcomeActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface dialogInterface, int arg1) {
			dialogInterface.dismiss();
			activity.handler.sendEmptyMessage(activity.navigateMessage);
		}
	}
