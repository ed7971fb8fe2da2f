/*
 * Keeps link navigation inside the news WebView. Each clicked URL is loaded in the same view, and
 * returning true stops the system from handling it.
 */
package com.lansalix.worker.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsDetailWebViewClient extends WebViewClient {

    final WNewsDetailActivity activity;

    NewsDetailWebViewClient(WNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
