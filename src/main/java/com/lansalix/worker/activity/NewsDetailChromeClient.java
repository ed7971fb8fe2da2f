/*
 * Ties the news-detail progress bar to the WebView's loading progress. Below 100 the bar is shown
 * with the current value, and at 100 it is hidden.
 */
package com.lansalix.worker.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsDetailChromeClient extends WebChromeClient {

    final WNewsDetailActivity activity;

    NewsDetailChromeClient(WNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress < 100) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        } else {
            activity.progressBar.setVisibility(View.GONE);
        }

    }
}
