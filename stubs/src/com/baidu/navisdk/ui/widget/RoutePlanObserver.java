package com.baidu.navisdk.ui.widget;

import android.app.Activity;

/**
 * Stand-in for the Baidu navigation SDK's route planning observer: it holds the screen and the
 * listener to tell when planning needs offline data to be downloaded.
 */
public class RoutePlanObserver {
	/** Told when route planning needs offline data to be downloaded. */
	public interface IJumpToDownloadListener {
		void onJumpToDownloadOfflineData();
	}

	final Activity activity;
	final IJumpToDownloadListener jumpListener;

	public RoutePlanObserver(Activity activity, IJumpToDownloadListener jumpListener) {
		this.activity = activity;
		this.jumpListener = jumpListener;
	}
}
