/*
 * Keeps every link tapped in the help page inside the same WebView.
 */
package com.lansalix.worker.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @类描述：帮助中心链接单击
 */
class HelpWebViewClient extends WebViewClient {

	final WHelpActivity activity;
	
	HelpWebViewClient(WHelpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true after loadUrl tells WebView the app has handled the URL itself.
		return true;
	}
}
