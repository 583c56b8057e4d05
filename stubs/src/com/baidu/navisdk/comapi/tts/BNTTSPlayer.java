package com.baidu.navisdk.comapi.tts;

import android.util.Log;

/**
 * Stand-in for the Baidu navigation SDK's speech player. There is no speech engine here: a text
 * to speak is written to the log at once, so the player is never busy.
 */
public class BNTTSPlayer {
	/** getTTSState: nothing is being spoken. */
	public static final int STATE_IDLE = 0;

	public static int getTTSState() {
		return STATE_IDLE;
	}

	/** Returns 1 when the text was spoken (logged), 0 for no text. */
	public static int playTTSText(String text, int type) {
		if (text == null || text.length() == 0) {
			return 0;
		}
		Log.i("BNTTSPlayer", text);
		return 1;
	}
}
