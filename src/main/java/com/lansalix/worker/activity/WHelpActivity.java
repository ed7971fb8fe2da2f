/*
 * Shows a help page bundled in the app's assets in a WebView with JavaScript and zoom enabled. The
 * back key steps back through the page history before it leaves the screen.
 */
package com.lansalix.worker.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lansalix.worker.R;
import com.lansalix.worker.common.BaseActivity;

public class WHelpActivity extends BaseActivity {

	private WebView webView;
	ProgressBar progressBar;
	private String url = "file:///android_asset/help.html";

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
        progressBar = (ProgressBar) findViewById(R.id.pb_web);
		webView = (WebView) findViewById(R.id.wb_suggestion);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Wide viewport together with overview mode scales the page to fit the screen width when
		// it loads.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);// 支持缩放
		webView.setWebViewClient(new HelpWebViewClient(this));
		webView.setWebChromeClient(new HelpWebChromeClient(this));
		webView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_about_us);
		// The page starts loading before the top bar is set up; both steps only need
		// setContentView to have run.
		initWebView();
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.help);
	}

	/**
	 * 点击返回上一页面而不是退出浏览器
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the activity stays open while there is page history
		// to go back through.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
