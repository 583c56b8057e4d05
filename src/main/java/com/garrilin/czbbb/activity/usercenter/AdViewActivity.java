/*
 * Shows either a web page or a plain text message, chosen from the launching intent's extras. A
 * non-empty "url" loads in the web view behind a loading dialog. If the url is empty, a non-empty
 * "text" extra fills the message view instead. Page events go to AdViewWebClient, which is given
 * this activity.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.utils.CommonUtils;

public class AdViewActivity extends BaseActivity {

	private WebView webView;
	TextView messageView;
	/**
	 * Created only on the url path, so it stays null when text is shown.
	 */
	Dialog loadingDialog;

	private void initContent() {
		webView = (WebView) findViewById(R.id.adview);
		messageView = (TextView) findViewById(R.id.ad_message);

		String url = getIntent().getStringExtra("url");
		if (!CommonUtils.isEmpty(url)) {
			loadingDialog = CommonUtils.createLoadingDialog(this, "正在加载~");
			loadingDialog.show();
			webView.loadUrl(url);
			webView.setVisibility(View.VISIBLE);

			WebSettings webSettings = webView.getSettings();
			// JavaScript, zoom, wide viewport and single-column layout are set on the same web
			// view whose load has just been requested.
			webSettings.setJavaScriptEnabled(true);
			webSettings.setSupportZoom(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webSettings.setDefaultTextEncodingName("UTF-8");
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webView.setWebViewClient(new AdViewWebClient(this));

		} else {
			// The text extra is read only when there is no url. If both extras are empty, both
			// views keep their layout visibility.
			String text = getIntent().getStringExtra("text");
			if (!CommonUtils.isEmpty(text)) {
				messageView.setText(text);
				messageView.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Takes a View so the layout can use it as a click handler; it only closes the screen.
	 */
	public void finish(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adview);
		initContent();
	}

}
