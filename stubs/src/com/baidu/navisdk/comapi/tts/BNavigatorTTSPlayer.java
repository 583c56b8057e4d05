package com.baidu.navisdk.comapi.tts;

/**
 * Stand-in for the Baidu navigation SDK's guidance voice: the guidance speaks through the speech
 * listener that the app sets; without one it stays silent.
 */
public class BNavigatorTTSPlayer {
	static IBNTTSPlayerListener listener;

	public static void setTTSPlayerListener(IBNTTSPlayerListener ttsListener) {
		listener = ttsListener;
	}

	/** Returns the listener's answer, 0 when there is none. */
	public static int playTTSText(String text, int type) {
		return listener == null ? 0 : listener.playTTSText(text, type);
	}
}
