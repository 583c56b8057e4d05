package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Stand-in for the Baidu push SDK's entry point. The push service itself is outside this app:
 * startWork and stopWork only record whether the app asked for pushes.
 */
public class PushManager {
	static boolean working;

	public static void startWork(Context context, int loginType, String apiKey) {
		working = true;
	}

	public static void stopWork(Context context) {
		working = false;
	}
}
