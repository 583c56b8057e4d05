/*
 * Only one frame is in flight at a time, because the next frame is requested only after a
 * DecodeTask reports failure, so decodes never overlap. The hints map is built once and then read
 * by every DecodeTask thread; it limits decoding to QR codes and feeds found points to the
 * viewfinder. quit clears running, which makes messages already queued, or posted late by a decode
 * thread still running, harmless.
 */
package com.garrilin.czbbb.activity.qrcode.activity;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.activity.qrcode.camera.CameraManager;
import com.garrilin.czbbb.activity.qrcode.view.ViewfinderResultPointCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫描页的handler：开始预览，每拿到一帧画面就在线程里解码，解出交给扫描页，解不出再要下一帧
 */
final class CaptureActivityHandler extends Handler {
	static final int FRAME = 1;
	static final int DECODE_SUCCEEDED = 2;
	static final int DECODE_FAILED = 3;

	final CaptureActivity activity;
	final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
	boolean running = true;

	CaptureActivityHandler(CaptureActivity activity) {
		this.activity = activity;
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(activity.viewfinderView));
		CameraManager.get().startPreview();
		requestFrame();
	}

	void requestFrame() {
		CameraManager.get().requestPreviewFrame(this, FRAME);
	}

	@Override
	public void handleMessage(Message msg) {
		if (!running) {
			return;
		}
		// arg1 and arg2 carry the preview width and height that PreviewCallback attaches to the
		// frame bytes.
		if (msg.what == FRAME) {
			new Thread(new DecodeTask(this,
					CameraManager.get().buildLuminanceSource((byte[]) msg.obj, msg.arg1, msg.arg2))).start();
		} else if (msg.what == DECODE_SUCCEEDED) {
			activity.handleDecode((Result) msg.obj);
		} else if (msg.what == DECODE_FAILED) {
			requestFrame();
		}
	}

	void quit() {
		running = false;
		CameraManager.get().stopPreview();
		removeMessages(FRAME);
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
