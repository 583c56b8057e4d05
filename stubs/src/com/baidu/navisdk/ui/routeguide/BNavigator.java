package com.baidu.navisdk.ui.routeguide;

import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;

/**
 * Stand-in for the Baidu navigation SDK's route guidance. The guidance engine is not here:
 * startNav takes the route bundle that BaiduNaviManager handed to onJumpToNavigator, reports the
 * start and announces it through the speech player; a route without an end point cannot be planned
 * (onPageJump 2). Guidance ends when the user leaves it with back (onPageJump 1).
 */
public class BNavigator {
	public static final int PAGE_JUMP_WHEN_GUIDE_END = 1;
	public static final int PAGE_JUMP_WHEN_ROUTE_PLAN_FAIL = 2;

	static final BNavigator INSTANCE = new BNavigator();

	IBNavigatorListener listener;

	public static BNavigator getInstance() {
		return INSTANCE;
	}

	public void setListener(IBNavigatorListener listener) {
		this.listener = listener;
	}

	public void startNav(Bundle route) {
		if (route == null || !route.containsKey(BaiduNaviManager.END_LATITUDE)) {
			listener.onPageJump(PAGE_JUMP_WHEN_ROUTE_PLAN_FAIL, null);
			return;
		}
		listener.notifyStartNav();
		BNavigatorTTSPlayer.playTTSText("开始导航", 0);
	}

	public void onBackPressed() {
		if (listener != null) {
			listener.onPageJump(PAGE_JUMP_WHEN_GUIDE_END, null);
		}
	}

	public void onDestroy() {
		listener = null;
	}
}
