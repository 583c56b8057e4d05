package com.garrilin.czbbb.activity.usercenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InsuranceWebViewClient extends WebViewClient {

    final InsuranceActivity activity;

    InsuranceWebViewClient(InsuranceActivity currentActivity) {
        this.activity = currentActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs for every finished page, so the dialog may be dismissed more than once.
        activity.loadingDialog.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link loads inside this WebView, and returning true stops the system from opening
        // it elsewhere.
        view.loadUrl(url);
        return true;
    }
}
