/*
 * Runs on its own thread and decodes one luminance source with the ZXing MultiFormatReader under
 * the handler's hints. It posts exactly one message back: a success carrying the Result, or a bare
 * failure.
 */
package com.garrilin.czbbb.activity.qrcode.activity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 在一帧画面的取景框部分里找二维码，结果发回扫描页的handler
 */
class DecodeTask implements Runnable {
	final CaptureActivityHandler handler;
	final LuminanceSource source;

	DecodeTask(CaptureActivityHandler handler, LuminanceSource source) {
		this.handler = handler;
		this.source = source;
	}

	@Override
	public void run() {
		// A new reader is created for each run, so no reader is shared between threads.
		MultiFormatReader reader = new MultiFormatReader();
		Result result = null;
		try {
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), handler.hints);
		} catch (ReaderException e) {
			// 这一帧里没有可识别的二维码
		}
		if (result != null) {
			handler.obtainMessage(CaptureActivityHandler.DECODE_SUCCEEDED, result).sendToTarget();
		} else {
			// A failure carries no data, because the handler only needs to ask for the next frame.
			handler.sendEmptyMessage(CaptureActivityHandler.DECODE_FAILED);
		}
	}
}
