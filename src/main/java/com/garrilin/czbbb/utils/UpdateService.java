/*
 * Downloads the update as a started service. Each start command builds a download notification
 * with a custom progress layout, posts it, creates an UpdateServiceHandler on the calling thread's
 * looper, queues an initial progress message and launches a DownloadThread given this service. The
 * handler reads the notification, remoteViews, progress and notificationId fields to redraw the
 * bar. On completion the handler calls installApk and stopSelf.
 */
package com.garrilin.czbbb.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.frags.MainActivity;

import java.io.File;

public class UpdateService extends Service {
	File apkFile = null;
	boolean downloading = false;
	NotificationManager notificationManager;
	Notification notification;
	RemoteViews remoteViews;
	UpdateServiceHandler serviceHandler;
	/**
	 * Percent shown in the notification. The handler draws it against a progress bar maximum of
	 * 100 each time it gets a progress message.
	 */
	int progress = 0;

	/**
	 * for update notification mark
	 */
	int notificationId = 1234;

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients cannot bind; the service is driven only through
		// startService.
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// 初始化状态栏提示
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download;
		notification.tickerText = new StringBuilder().append(getString(R.string.app_name))
				.append("更新").toString();
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_LIGHTS;
		// 更新自定义View
		remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
		// The custom view replaces the standard layout, so its progress text and bar are what the
		// user sees.
		notification.contentView = remoteViews;
		// 设置点击通知后启动的界面
		Intent mainIntent = new Intent(this, MainActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this,
				0, mainIntent, 0);
		notification.contentIntent = pendingIntent;
		notificationManager.notify(notificationId, notification);

		// onStartCommand runs on the main thread, so this looper is the main one and the handler's
		// notification and toast calls run on the UI thread.
		serviceHandler = new UpdateServiceHandler(this, Looper.myLooper(), this);

		// Posted right away so the notification shows an empty bar before any progress arrives.
		// The handler reads service.progress, which is still 0 here, rather than the message's
		// obj.
		Message msg = serviceHandler.obtainMessage(
				UpdateServiceHandler.NOTIFY_PROGRESS, 0);
		serviceHandler.sendMessage(msg);

		startDownloadThread();

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 下载文件Apk的方法
	 */
	private void startDownloadThread() {
		new DownloadThread(this).start();
	}

	// 安装apk
	final void installApk(final File f, Context context) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setAction(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(f),
				"application/vnd.android.package-archive");
		context.startActivity(i);
	}
}
