/*
 * Posts a 1001 tick with the seconds left, counting from 60 down to 0, one second apart, so the
 * code button can show the countdown.
 */
package com.garrilin.czbbb.activity.regedit;

//倒计时
class CountdownTask implements Runnable {
	final RegeditActivity activity;
	CountdownTask(final RegeditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Sends 61 ticks in all. After sending 0 it sleeps once more, then --sec gives -1 and the
		// loop ends.
		int sec = 60;
		do {
			activity.handler.obtainMessage(1001, sec)
					.sendToTarget();

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} while (--sec >= 0);
	}

}
