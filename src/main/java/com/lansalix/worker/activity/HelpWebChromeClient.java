/*
 * Mirrors the help page's load progress on the activity's progress bar.
 */
package com.lansalix.worker.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * @类描述：帮助中心进度条
 */
class HelpWebChromeClient extends WebChromeClient {

	final WHelpActivity activity;
	
	HelpWebChromeClient(WHelpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// For example, 40 shows the bar at 40; once progress reaches 100 the bar is hidden.
		if (newProgress < 100) {
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(newProgress);
		} else {
			activity.progressBar.setVisibility(View.GONE);
		}
	}
}
