/*
 * Keeps one process-wide instance, created by init and fetched by get, which holds the open
 * camera, its preview size and whether preview is running. Calls must go openDriver, startPreview,
 * requestPreviewFrame, then stopPreview and closeDriver. Each step checks camera and previewing,
 * so a call made out of order or repeated does nothing.
 */
package com.garrilin.czbbb.activity.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 扫描用的摄像头：打开、预览、把一帧预览画面交给解码的handler，以及屏幕上取景框的位置。
 * 取景框在屏幕中央，边长是屏幕短边的3/5；解码时取预览画面中与它对应的部分。
 */
public final class CameraManager {
	static CameraManager cameraManager;

	final Context context;
	final PreviewCallback previewCallback = new PreviewCallback(this);
	Camera camera;
	Point previewSize;
	Rect framingRect;
	boolean previewing;

	CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context.getApplicationContext());
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			// Camera.open() returns null when the device has no back-facing camera.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no back camera");
			}
			camera.setPreviewDisplay(holder);
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewSize = new Point(size.width, size.height);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
			// Cleared together with the camera so that getFramingRect recomputes after the next
			// open.
			framingRect = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Removes any pending one-shot callback before stopping, so that no frame is delivered
			// afterwards.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * 下一帧预览画面以message发给handler：obj是画面数据，arg1、arg2是宽和高
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, message);
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	/**
	 * 取景框在屏幕上的位置；摄像头未打开时为null
	 */
	public Rect getFramingRect() {
		if (camera == null) {
			return null;
		}
		if (framingRect == null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			// Example: a 1080x1920 screen gives side 648, left 216 and top 636.
			int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 5;
			int left = (metrics.widthPixels - side) / 2;
			int top = (metrics.heightPixels - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/**
	 * 预览画面（YUV，亮度在前）中与取景框对应的部分，按屏幕与画面的比例换算
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		// frame is null while the camera is closed, so this must only be called while the camera
		// is open.
		Rect frame = getFramingRect();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Scales each screen axis onto the same preview axis with integer division. With a
		// 1920x1080 preview and the 1080x1920 frame above, left 216 maps to 384, top 636 maps to
		// 357, and the size becomes 1152x364.
		int left = frame.left * width / metrics.widthPixels;
		int top = frame.top * height / metrics.heightPixels;
		int frameWidth = frame.width() * width / metrics.widthPixels;
		int frameHeight = frame.height() * height / metrics.heightPixels;
		return new PlanarYUVLuminanceSource(data, width, height, left, top, frameWidth, frameHeight, false);
	}
}
