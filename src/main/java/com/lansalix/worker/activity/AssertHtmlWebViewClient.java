/*
 * Keeps link navigation inside the activity's WebView and, when a page finishes, shows the web
 * view if the network is available or the load-more layout otherwise.
 */
package com.lansalix.worker.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lansalix.worker.common.NetworkHttp;

class AssertHtmlWebViewClient extends WebViewClient {
    final WAssertHtmlActivity activity;

    AssertHtmlWebViewClient(WAssertHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps the link in this view instead of handing
        // it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (NetworkHttp.isNetworkAvailable(activity.activity)) {
            activity.loadMoreLayout.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
        } else {
            activity.loadMoreLayout.setVisibility(View.VISIBLE);
            activity.webView.setVisibility(View.GONE);
        }
    }
}
