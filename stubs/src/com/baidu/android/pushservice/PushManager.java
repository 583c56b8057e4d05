package com.baidu.android.pushservice;

import java.util.Random;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

/**
 * Stand-in for the Baidu push SDK's entry point (the SDK is not served by any registry). The push
 * service itself is outside this app; this stand-in answers the app's requests as the service
 * does, with a broadcast to the app's push receiver: startWork binds this device (user and channel
 * ids chosen once per process) and reports the bind result, stopWork reports the unbind. Without
 * an api key the bind fails.
 */
public class PushManager {
	/** Bind result when the app passes no api key. */
	public static final int ERROR_NO_API_KEY = 10001;

	static final Random random = new Random();
	static String userId;
	static String channelId;

	/**
	 * loginType is ignored in this stub; the real SDK reads it to tell whether the third argument
	 * is an api key or an access token.
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
		synchronized (PushManager.class) {
			if (userId == null) {
				userId = Long.toString(random.nextLong() & Long.MAX_VALUE);
				channelId = Long.toString(random.nextLong() & Long.MAX_VALUE);
			}
		}
		Intent intent = answer(context, FrontiaPushMessageReceiver.METHOD_BIND);
		if (TextUtils.isEmpty(apiKey)) {
			intent.putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, ERROR_NO_API_KEY);
		} else {
			intent.putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, 0);
			intent.putExtra(FrontiaPushMessageReceiver.EXTRA_APP_ID, context.getPackageName());
			intent.putExtra(FrontiaPushMessageReceiver.EXTRA_USER_ID, userId);
			intent.putExtra(FrontiaPushMessageReceiver.EXTRA_CHANNEL_ID, channelId);
		}
		context.sendBroadcast(intent);
	}

	public static void stopWork(Context context) {
		Intent intent = answer(context, FrontiaPushMessageReceiver.METHOD_UNBIND);
		intent.putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, 0);
		context.sendBroadcast(intent);
	}

	/** A result broadcast for this app's push receiver. */
	static Intent answer(Context context, String method) {
		Intent intent = new Intent(FrontiaPushMessageReceiver.ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(FrontiaPushMessageReceiver.EXTRA_METHOD, method);
		intent.putExtra(FrontiaPushMessageReceiver.EXTRA_REQUEST_ID, Long.toString(random.nextLong() & Long.MAX_VALUE));
		return intent;
	}
}
