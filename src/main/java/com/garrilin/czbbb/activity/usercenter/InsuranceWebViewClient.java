package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.net.Uri;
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
        // Only a link of the help site loads inside this WebView, which carries the MobileLaw
        // bridge; any other link opens outside it, in the system's viewer.
        if ("www.carservice-help.example".equals(Uri.parse(url).getHost())) {
            view.loadUrl(url);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        return true;
    }
}
