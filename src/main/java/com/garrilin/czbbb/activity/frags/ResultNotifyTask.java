/*
 * Posts an empty msgStopLocation message to the activity's handler, so location stops on the
 * handler's thread.
 */
package com.garrilin.czbbb.activity.frags;

/**
 * 向主界面发送1006消息的任务
 *
 */
class ResultNotifyTask implements Runnable {
	final MainActivity activity;

	ResultNotifyTask(final MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(activity.msgStopLocation);
	}

}
