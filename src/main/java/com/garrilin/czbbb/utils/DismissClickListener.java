/*
 * Handles the dialog's negative button. It always dismisses the dialog, and when the owner's
 * forceUpdate flag is set it also finishes the owner's activity.
 */
package com.garrilin.czbbb.utils;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final VersionChecker owner;

	DismissClickListener(VersionChecker owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 点击"暂不更新"按钮之后，若为强制更新则退出程序
		dialog.dismiss();
		if (owner.forceUpdate) {
			owner.activity.finish();
		}
	}
}
