/*
 * Runs on a background thread and posts 61 countdown values to the login handler, from 60 down to
 * 0, one per second; the handler turns each into button text.
 */
package com.garrilin.czbbb.activity.login;

import android.os.Message;

class CountdownTask implements Runnable {
	final LoginActivity	activity;

	CountdownTask(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		int i=60;
		do {
			Message msg = activity.handler.obtainMessage(LoginHandler.WHAT_COUNT_DOWN, i);
			msg.sendToTarget();
			i--;

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		} while (i >= 0);
	}
}
