/*
 * Opens a news article in a WebView at a configured base address plus a path passed in the
 * launching intent. onCreate completes the address before initWebView loads it, and the back key
 * walks the page history before it leaves the screen.
 */
package com.lansalix.worker.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.BaseActivity;

public class WNewsDetailActivity extends BaseActivity {
	
	private WebView webView;
	ProgressBar progressBar;
	/**
	 * The base comes from the BASE_IMAGE_URL config entry, falling back to AppConfig.baseImageUrl;
	 * onCreate appends to it.
	 */
	private String url = AppConfig.getConfig("BASE_IMAGE_URL", AppConfig.baseImageUrl);
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(){
		
		progressBar = (ProgressBar)findViewById(R.id.pb_web);
		webView = (WebView)findViewById(R.id.wb_suggestion);
		
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// 支持url自适应窗口
		settings.setUseWideViewPort(true);
		// 缩放撑满整个屏幕
		settings.setLoadWithOverviewMode(true);
		// 支持显示放大缩放控件
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		
		webView.setWebViewClient(new NewsDetailWebViewClient(this));
		webView.setWebChromeClient(new NewsDetailChromeClient(this));
		webView.loadUrl(url);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.news_detail);
		
		Intent intent = getIntent();
		// The result is base + path + "?v=" + current milliseconds, so each opening requests a
		// distinct address and no cached copy is reused. A missing "url" extra appends the text
		// null. This must run before initWebView, which loads url.
		url += intent.getStringExtra("url") + "?v=" + System.currentTimeMillis();
		initWebView();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps back inside the WebView while it has history, and only then closes the
		// screen.
		if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
