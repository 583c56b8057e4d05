/*
 * Shows a help page about insurance inside a WebView. A loading dialog is shown first, and the
 * page load starts before the settings are applied. The page's scripts can reach this activity
 * under the name "MobileLaw", and through it they can place phone calls. Navigation is handled by
 * InsuranceWebViewClient, which receives this activity.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.utils.CommonUtils;

/**
 * 保险界面
 */
public class InsuranceActivity extends BaseActivity {

	private WebView webView;

	Dialog loadingDialog;

	/**
	 * 初始化WebView
	 */
	private void initWebView() {
		// 加载进度条
		this.loadingDialog = CommonUtils.createLoadingDialog(this, "正在加载~");
		loadingDialog.show();

		// 载入网页
		webView = (WebView) findViewById(R.id.webView);
		// 指定载入的网页地址
		webView.loadUrl("http://www.carservice-help.example/mnt//help/insurances.html");

		WebSettings webSettings = webView.getSettings();

		// 设置属性
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// Wide viewport together with overview mode makes a desktop-width page start zoomed out to
		// fit the screen width.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setDefaultTextEncodingName("UTF-8");
		// The activity itself is the bridge, so only methods marked with @JavascriptInterface,
		// here call(), can be reached from page script.
		webView.addJavascriptInterface(this, "MobileLaw");
		webView.setScrollBarStyle(0);

		/** 设置WebView不是自动调用系统浏览器 **/
		webView.setWebViewClient(new InsuranceWebViewClient(this));
	}

	/**
	 * 供网页调用，拨打电话号码。
	 */
	@JavascriptInterface
	public void call(String phone) {
		// The phone string goes into the "tel:" URI as given, and ACTION_CALL dials at once
		// instead of opening the dialer.
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
	}

	public void finish(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance);
		initWebView();
	}

}
