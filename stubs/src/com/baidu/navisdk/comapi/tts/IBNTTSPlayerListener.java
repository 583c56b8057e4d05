package com.baidu.navisdk.comapi.tts;

/**
 * Stand-in for the Baidu navigation SDK's speech player listener: the engine asks it to speak.
 */
public interface IBNTTSPlayerListener {
	int getTTSState();

	void phoneCalling();

	void phoneHangUp();

	int playTTSText(String text, int type);
}
