package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's entry point (not served by any registry). The share platforms are
 * outside this app; OnekeyShare hands the text to Android's own share chooser, which needs no
 * setup, so initSDK has nothing to do.
 */
public class ShareSDK {
	public static void initSDK(Context context) {
	}
}
