/*
 * Shows a server-hosted HTML page in a WebView, with the top-bar title taken from the "title"
 * extra. In onCreate the page address is built from the configured base URL, the "url" extra and a
 * timestamp query, then initWebView sets up the view and loads it. The back key first steps back
 * through the page history before it leaves the screen.
 */
package com.lansalix.worker.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.BaseActivity;

public class WAssertHtmlActivity extends BaseActivity {
	WebView webView;
	ProgressBar progressBar;
	private String pageTitle;
	/**
	 * Holds only the configured base at first and is completed in onCreate, which must happen
	 * before initWebView loads it.
	 */
	String pageUrl = AppConfig.getConfig("BASE_IMAGE_URL",AppConfig.baseImageUrl);
	LinearLayout loadMoreLayout;
	
	@SuppressLint("SetJavaScriptEnabled") 
	private void initWebView(){
		loadMoreLayout = (LinearLayout)findViewById(R.id.ll_bg_load_more);
		TextView loadMoreText = (TextView)findViewById(R.id.tv_load_again);
		loadMoreText.setOnClickListener(new AssertHtmlClickListener(this));
		
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		webView = (WebView)findViewById(R.id.web_view);
		WebSettings webSettings = webView.getSettings();
		//Specify that the pages we're loading should have JS enabled
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// Zoom is turned off, while wide-viewport and overview mode above fit the page to the
		// screen width.
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		//Have the web page load in the webView rather than being redirected to the device's default web browser
		webView.setWebViewClient(new AssertHtmlWebViewClient(this));
		webView.setWebChromeClient(new AssertHtmlChromeClient(this));
        //Load the web page
        webView.loadUrl(pageUrl);

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.html);
		
		pageTitle = getIntent().getStringExtra("title");
		initTopBar(R.id.top_bar);
		topBar.setTitle(pageTitle);
		pageUrl += getIntent().getStringExtra("url");
		// Appending the millisecond clock as "?v=" gives each opening a distinct address, so an
		// earlier cached load of the same page is not reused.
		pageUrl += "?v=" + System.currentTimeMillis();
		initWebView();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Returning true consumes the back press while the WebView has history; only when no
		// history is left does the default back handling close the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
