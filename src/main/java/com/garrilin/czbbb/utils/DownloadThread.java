/*
 * Streams the apk from the first configured server URL to external storage on its own thread and
 * reports to the service's handler. It sends NOTIFY_PROGRESS during the download,
 * DOWNLOAD_COMPLETE with the file on success and UPDATE_ERROR with a message on any failure.
 * service.downloading is true exactly while run executes, and apkFile and progress are written
 * here for the service to read.
 */
package com.garrilin.czbbb.utils;

import android.os.Environment;

import com.garrilin.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本的apk到外部存储的apks/Czbbb.apk，下载中报告进度，完成后交给服务安装
 */
class DownloadThread extends Thread {
	final UpdateService service;

	DownloadThread(UpdateService service) {
		this.service = service;
	}

	@Override
	public void run() {
		UpdateServiceHandler handler = service.serviceHandler;
		service.downloading = true;
		try {
			service.apkFile = new File(Environment.getExternalStorageDirectory(), "apks/Czbbb.apk");
			// The apks folder is created first because FileOutputStream does not create missing
			// parent folders.
			service.apkFile.getParentFile().mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.serverUrls[0] + "/apks/Czbbb.apk")
					.openConnection();
			// This is -1 when the server sends no length, and the computed progress is then always
			// 0.
			int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(service.apkFile);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					// done is a long, so done*100 cannot overflow on large files; for example,
					// 2,600,000 of 5,000,000 bytes gives 52, and if 50 was the last value
					// reported, nothing is sent until the value reaches 55.
					int progress = total > 0 ? (int) (done * 100 / total) : 0;
					// 每多5%才刷新一次通知
					if (progress >= service.progress + 5) {
						service.progress = progress;
						handler.sendEmptyMessage(UpdateServiceHandler.NOTIFY_PROGRESS);
					}
				}
			} finally {
				out.close();
				in.close();
				conn.disconnect();
			}
			handler.obtainMessage(UpdateServiceHandler.DOWNLOAD_COMPLETE, service.apkFile).sendToTarget();
		} catch (Exception e) {
			handler.obtainMessage(UpdateServiceHandler.UPDATE_ERROR, "下载更新失败").sendToTarget();
		} finally {
			// Cleared in finally, so the flag is reset after success and after failure alike.
			service.downloading = false;
		}
	}
}
