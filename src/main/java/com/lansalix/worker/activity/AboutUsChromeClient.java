/*
 * Drives the about-us screen's progress bar from WebView load progress. While progress is below
 * 100 the bar is visible and shows the percentage. At 100 the page has finished loading and the
 * bar is hidden.
 */
package com.lansalix.worker.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AboutUsChromeClient extends WebChromeClient {

    final WAboutUsActivity activity;

    AboutUsChromeClient(WAboutUsActivity activity) {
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
