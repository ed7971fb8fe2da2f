package com.lansalix.worker.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lansalix.worker.R;
import com.lansalix.worker.common.BaseActivity;

public class WAboutUsActivity extends BaseActivity{
	private WebView webView;
	ProgressBar progressBar;
	/**
	 * A page bundled in the app's assets, loaded locally rather than fetched from a server.
	 */
	private String aboutUrl = "file:///android_asset/aboutZHB.html";
	
	@SuppressLint("SetJavaScriptEnabled") 
	private void initWebView(){
		progressBar = (ProgressBar)findViewById(R.id.pb_web);
		
		webView = (WebView)findViewById(R.id.wb_suggestion);
		WebSettings webSettings = webView.getSettings();
		//Specify that the pages we're loading should have JS enabled
		webSettings.setJavaScriptEnabled(true);
		//Allow text to be zoomed
		webSettings.setUseWideViewPort(true);
		// Used together with setUseWideViewPort, this lays the page out at its viewport width and
		// zooms out to fit the screen.
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		//Have the web page load in the webView rather than being redirected to the device's default web browser
		webView.setWebViewClient(new AboutWebViewClient(this));
		webView.setWebChromeClient(new AboutUsChromeClient(this));
        //Load the web page
        webView.loadUrl(aboutUrl);

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.w_about_us);
		
		initWebView();
		
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.about);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back first steps back through pages opened inside the WebView. The activity closes only
		// when there is no history left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
}
