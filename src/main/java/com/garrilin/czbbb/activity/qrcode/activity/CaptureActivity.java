/*
 * Runs the QR scan screen: the camera is opened only once the preview surface exists, either at
 * once in onResume or later in surfaceCreated, and hasSurface tells which case applies. Opening
 * the camera creates a CaptureActivityHandler, which starts preview and the decode loop. onPause
 * tears both down, so every resume rebuilds them.
 */
package com.garrilin.czbbb.activity.qrcode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.activity.qrcode.camera.CameraManager;
import com.garrilin.czbbb.activity.qrcode.view.ViewfinderView;
import com.garrilin.czbbb.utils.CommonUtils;
import com.google.zxing.Result;

/**
 * 二维码扫描：摄像头预览，逐帧解码，解出后以结果码22和extra "result"（扫到的文字）返回。
 * 取消时不带结果关闭。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
	public static final int RESULT_CODE = 22;

	ViewfinderView viewfinderView;
	CaptureActivityHandler handler;
	boolean hasSurface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CameraManager.init(getApplication());
		setContentView(R.layout.activity_capture);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		if (hasSurface) {
			initCamera(holder);
		} else {
			// No surface yet, so surfaceCreated opens the camera once the surface exists.
			holder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		if (handler != null) {
			// Quit comes first so that late decode messages are dropped before closeDriver
			// releases the camera.
			handler.quit();
			handler = null;
		}
		CameraManager.get().closeDriver();
		super.onPause();
	}

	private void initCamera(SurfaceHolder holder) {
		try {
			CameraManager.get().openDriver(holder);
		} catch (Exception e) {
			CommonUtils.showToast(this, "无法打开摄像头");
			finish();
			return;
		}
		// Keeps a second call from starting a second decode loop.
		if (handler == null) {
			handler = new CaptureActivityHandler(this);
		}
	}

	void handleDecode(Result result) {
		Bundle bundle = new Bundle();
		bundle.putString("result", result.getText());
		setResult(RESULT_CODE, new Intent().putExtras(bundle));
		finish();
	}

	public void finish(View view) {
		finish();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}
}
