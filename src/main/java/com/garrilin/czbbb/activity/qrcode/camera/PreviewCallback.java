/*
 * Carries the handler and message code that CameraManager sets for each request; setHandler(null,
 * 0), called from stopPreview, cancels a pending request.
 */
package com.garrilin.czbbb.activity.qrcode.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * 把请求的那一帧预览画面交给handler，每次请求只交一帧
 */
final class PreviewCallback implements Camera.PreviewCallback {
	final CameraManager manager;
	Handler handler;
	int message;

	PreviewCallback(CameraManager manager) {
		this.manager = manager;
	}

	void setHandler(Handler handler, int message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (handler != null) {
			handler.obtainMessage(message, manager.previewSize.x, manager.previewSize.y, data).sendToTarget();
			// Cleared after one delivery, so a frame that arrives without a new request is
			// dropped.
			handler = null;
		}
	}
}
