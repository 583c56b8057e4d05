/*
 * Lets the navigator speak through the SDK's TTS player. State queries and text playback go
 * straight to the player's static methods and return their results, while the start and end of a
 * phone call are ignored.
 */
package com.garrilin.czbbb.activity.nav;

import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.IBNTTSPlayerListener;

class TtsPlayerListener
    implements IBNTTSPlayerListener
{
    final BNavigatorActivity activity;

    TtsPlayerListener(BNavigatorActivity navigatorActivity)
    {
        activity = navigatorActivity;
    }

    public int getTTSState()
    {
        return BNTTSPlayer.getTTSState();
    }

    public void phoneCalling()
    {
    }

    public void phoneHangUp()
    {
    }

    public int playTTSText(String s, int i)
    {
        return BNTTSPlayer.playTTSText(s, i);
    }
}
