/*
 * Keeps link navigation inside the about-us page: each URL the WebView is asked to open is loaded
 * into that same view.
 */
package com.lansalix.worker.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 关于我们页面的网页客户端
 */
class AboutWebViewClient extends WebViewClient {
	final WAboutUsActivity activity;

	AboutWebViewClient(WAboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// 不使用默认浏览器
		return true;
	}
}
