/*
 * Drives the activity's progress bar from a WebView's load progress. While the page loads, the bar
 * shows the current percentage; once loading reaches 100 it is removed from the layout.
 */
package com.lansalix.worker.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 进度条显示控制器
 */
class AssertHtmlChromeClient extends WebChromeClient {
    final WAssertHtmlActivity activity;

    AssertHtmlChromeClient(WAssertHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress runs from 0 to 100, and any value below 100 means the page is still loading,
        // e.g. 40 shows the bar at 40.
        if (newProgress < 100) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.progressBar.setProgress(newProgress);
        } else {
            this.activity.progressBar.setVisibility(View.GONE);
        }
    }
}
