/*
 * On each click, loads the activity's current pageUrl into its web view, so the page is fetched
 * again.
 */
package com.lansalix.worker.activity;

import android.view.View;

class AssertHtmlClickListener implements View.OnClickListener {

    final WAssertHtmlActivity activity;

    AssertHtmlClickListener(WAssertHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.loadUrl(activity.pageUrl);
    }
}
