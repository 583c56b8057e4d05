/*
 * Processes the update service's messages on the looper it is given, reading and writing the
 * service's notification fields. Progress messages redraw the custom notification from
 * service.progress. Completion cancels the notification, installs the File in msg.obj and stops
 * the service. Errors show msg.obj as a short toast, and cancel removes the notification.
 */
package com.garrilin.czbbb.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.garrilin.carservice.R;

import java.io.File;

class UpdateServiceHandler extends Handler {
	public final static int NOTIFY_PROGRESS = 3;// 更新进度条
	public final static int UPDATE_ERROR = 0;// 更新出错
	public final static int DOWNLOAD_COMPLETE = 2; // 下载完成
	public final static int DOWNLOAD_CANCEL = 4; // 取消下载
	final UpdateService service;
	private Context context;

	public UpdateServiceHandler(UpdateService owner, Looper looper,
			Context context) {
		super(looper);
		this.service = owner;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (null == msg) {
			return;
		}

		switch (msg.what) {
		case NOTIFY_PROGRESS:
			// Text and bar come from service.progress, not msg.obj, so the sender must update that
			// field before posting. For example, progress 37 shows 已下载37% and a bar at 37 of 100.
			service.remoteViews.setTextViewText(R.id.progress, "已下载"
					+ service.progress + "%");
			service.remoteViews.setProgressBar(R.id.progressBar, 100,
					service.progress, false);
			service.notification.contentView = service.remoteViews;

			service.notificationManager.notify(service.notificationId,
					service.notification);

			break;
		case DOWNLOAD_COMPLETE:
			// 下载完成,安装apk文件
			service.progress = 0;
			// Progress was reset to 0 just before this, and the notification is removed before the
			// installer opens.
			service.notificationManager.cancel(service.notificationId);
			File apkFile = (File) msg.obj;
			// msg.obj must be the downloaded File; the cast fails for anything else.
			service.installApk(apkFile, context);
			service.stopSelf();

			break;
		case UPDATE_ERROR:
			// msg.obj must be non-null here, since toString is called on it.
			Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
					.show();

			break;
		case DOWNLOAD_CANCEL:
			service.notificationManager.cancel(service.notificationId);
			break;
		default:
			break;
		}
	}

}
