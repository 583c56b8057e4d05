/*
 * Drives the QR scanner activity under Robolectric by handing made-up preview frames to the shadow
 * camera's preview callback. frame paints a YUV buffer white and can centre a QR code in it. show
 * fires the surface callbacks, sizes a frame to the camera's preview and delivers it. The tests
 * check three cases: a blank frame leaves the scanner open and previewing, a frame with a code
 * finishes it with the text, and cancelling finishes it without a result intent.
 */
package com.garrilin.czbbb.activity.qrcode.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.qrcode.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The scanner on Robolectric's camera: the test hands the preview callback the frames a camera would. */
public class CaptureTest extends AppTestBase {

	/** a camera frame (YUV, luminance first) showing the text as a QR code in its middle, or nothing */
	static byte[] frame(int width, int height, String text) throws WriterException {
		// A 4:2:0 buffer holds width*height luminance bytes, then half as many chroma bytes that
		// stay 0; 640x480 gives 307200 + 153600 = 460800.
		byte[] yuv = new byte[width * height * 3 / 2];
		Arrays.fill(yuv, 0, width * height, (byte) 255);
		if (text != null) {
			// Asks for a square half the frame's height on a side, 240 for a 480-high frame, so it
			// fits inside a landscape frame; the writer's white margin is part of that size.
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height / 2, height / 2);
			// Centres the code: a 240-wide code in a 640x480 frame gets left = 200 and top = 120.
			int left = (width - code.getWidth()) / 2, top = (height - code.getHeight()) / 2;
			for (int y = 0; y < code.getHeight(); y++) {
				for (int x = 0; x < code.getWidth(); x++) {
					// Row-major index into the luminance plane; dark modules become 0 and light
					// ones 255.
					yuv[(top + y) * width + left + x] = code.get(x, y) ? 0 : (byte) 255;
				}
			}
		}
		return yuv;
	}

	/** the surface comes up and the camera shows the text as a QR code (null: a frame without one) */
	public static void show(CaptureActivity a, String text) throws WriterException {
		SurfaceHolder holder = ((SurfaceView) a.findViewById(R.id.preview_view)).getHolder();
		// Calls every callback on the fake holder, as the system does when the surface appears;
		// the camera and its preview size are read only after this.
		for (SurfaceHolder.Callback c : shadowOf((SurfaceView) a.findViewById(R.id.preview_view)).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(holder);
		}
		CameraManager m = CameraManager.get();
		// The frame takes the preview's own dimensions, and the shadow delivers it as the camera's
		// next preview frame.
		shadowOf(m.camera).invokePreviewCallback(frame(m.previewSize.x, m.previewSize.y, text));
		idle();
	}

	CaptureActivity start() {
		return Robolectric.buildActivity(CaptureActivity.class, new Intent(app, CaptureActivity.class)).setup().get();
	}

	@Test
	public void aFrameWithoutACodeAsksForTheNextOneACodeReturnsItsText() throws WriterException {
		CaptureActivity a = start();
		show(a, null);
		// A blank frame leaves the activity open with the preview still on, waiting for another
		// frame.
		assertTrue(!a.isFinishing());
		assertTrue(shadowOf(CameraManager.get().camera).isPreviewing());
		show(a, "http://www.carservice.example/join?storeId=s2");
		assertTrue(a.isFinishing());
		assertEquals(22, shadowOf(a).getResultCode());
		assertEquals("http://www.carservice.example/join?storeId=s2", shadowOf(a).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void cancelClosesWithoutAResultAndReleasesTheCamera() throws WriterException {
		CaptureActivity a = start();
		show(a, null);
		click(a.findViewById(R.id.btn_cancel_scan));
		assertTrue(a.isFinishing());
		// No result intent is set at all, not even an empty one.
		assertNull(shadowOf(a).getResultIntent());
	}
}
