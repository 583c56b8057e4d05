package com.baidu.navisdk;

/**
 * Stand-in for the Baidu navigation SDK's engine manager: only its init listener type is used.
 */
public class BNaviEngineManager {
	/** Told how the navigation engine's start went (BaiduNaviManager.initEngine). */
	public interface NaviEngineInitListener {
		void engineInitStart();

		void engineInitSuccess();

		void engineInitFail();
	}
}
