/*
 * Shows the settings screen with version, help, feedback, about and exit entries. A click opens
 * the feedback screen or a bundled HTML page through an intent, runs an update check, or shows a
 * confirm dialog whose listener handles exit. The updater is created in onCreate after the views,
 * and its results go to SettingExitHandler.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.AppUpdater;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.dialog.ConfirmDialog;

public class WSettingActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout versionLayout;
	private TextView versionView, helpingView, suggestionView, aboutView,
			exitView;
	ConfirmDialog exitDialog;
	private AppUpdater versionChecker;

	private void initViews() {
		versionLayout = (RelativeLayout) findViewById(R.id.rl_version);
		
		versionView = (TextView) findViewById(R.id.tv_version);
		helpingView = (TextView) findViewById(R.id.tv_helping);
		suggestionView = (TextView) findViewById(R.id.tv_suggestion);
		aboutView = (TextView) findViewById(R.id.tv_about);
		exitView = (TextView) findViewById(R.id.tv_exit);
		versionLayout.setOnClickListener(this);
		helpingView.setOnClickListener(this);
		suggestionView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		exitView.setOnClickListener(this);
		// Shown with a V prefix; for example, versionName 2.1 reads V2.1.
		versionView.setText("V" + AppConfig.versionName);
		// Built once here and reused by every exit click; ExitConfirmListener receives the user's
		// choice.
		exitDialog = new ConfirmDialog(this,R.style.confirm_dialog);
		exitDialog.setCancelText(R.string.config_dialog_exit_negative);
		exitDialog.setOkText(R.string.config_dialog_exit_positive);
		exitDialog.setMessage(R.string.isexit);
		exitDialog.setListener(new ExitConfirmListener(this));
	}

	Intent intent = new Intent();

	@Override
	public void onClick(View view) {
		// A fresh Intent is built for each click, so extras from an earlier click never carry
		// over.
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.tv_exit:
				exitDialog.show();
				break;
			case R.id.rl_version:
				versionChecker.checkForUpdate();
				break;
			case R.id.tv_suggestion :
				intent.setClass(this, WFeedBackActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_helping:
				// WAssertHtmlActivity gets a title and the name of an HTML file; the about page
				// also passes type 0, while the help page passes no type.
				intent.setClass(this, WAssertHtmlActivity.class);
				intent.putExtra("title","帮助");
				intent.putExtra("url","help.html");
				startActivity(intent);
				break;
			case R.id.tv_about:
				intent.setClass(this, WAssertHtmlActivity.class);
				intent.putExtra("title","关于找活吧");
				intent.putExtra("url","about_us.html");
				intent.putExtra("type",0);
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_setting);
		initViews();
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.setting);
		versionChecker = new AppUpdater(this, 1);
		// Set right after creation, before any click can reach checkForUpdate.
		versionChecker.setShowLatestTip(false);
		versionChecker.setResultHandler(new SettingExitHandler());
	}
}
