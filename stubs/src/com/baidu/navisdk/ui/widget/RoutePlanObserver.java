package com.baidu.navisdk.ui.widget;

/**
 * Stand-in for the Baidu navigation SDK's route planning observer: only its listener type is used.
 */
public class RoutePlanObserver {
	/** Told when route planning needs offline data to be downloaded. */
	public interface IJumpToDownloadListener {
		void onJumpToDownloadOfflineData();
	}
}
