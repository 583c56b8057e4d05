/*
 * Passes a login result on to a VoidCallback: success is forwarded, while failure opens the manual
 * login screen.
 */
package com.garrilin.carservice;

import android.content.Intent;

import com.garrilin.czbbb.activity.login.LoginActivity;

class LoginCallbackImpl implements LoginCallback {
	final ApplicationTool app;
	private final VoidCallback callback;
	
	LoginCallbackImpl(ApplicationTool app, VoidCallback callback){
		this.app = app;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		if(callback != null){
			callback.onSuccess();
		}
	}

	@Override
	public void onFailure() {
		//跳转到登录界面进行手工登录
		Intent intent = new Intent(
				app.getApplicationContext(),
				LoginActivity.class);
		// The new-task flag is needed because the screen is started from the application, not from
		// an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		app.startActivity(intent);
	}
}
