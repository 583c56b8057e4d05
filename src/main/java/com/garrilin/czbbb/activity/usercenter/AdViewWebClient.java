/*
 * Closes AdViewActivity's loading dialog when a page finishes and keeps each followed link inside
 * the same WebView.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdViewWebClient extends WebViewClient {
    final AdViewActivity activity;

    AdViewWebClient(AdViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the link here and returning true keeps it out of other apps.
        view.loadUrl(url);
        return true;
    }
}
