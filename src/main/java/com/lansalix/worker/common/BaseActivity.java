/*
 * Gives activities a shared top bar, one reusable toast and a loading dialog. Top bar clicks pass
 * through TopBarClickListener to onTopBarClick, which routes back, tool and title to hooks that
 * subclasses override. Toasts are posted as MSG_TOAST to ToastHandler.
 */
package com.lansalix.worker.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lansalix.core.util.ScreenUtil;
import com.lansalix.worker.R;
import com.lansalix.worker.login.LoadingDialogs;
import com.lansalix.worker.widget.TopBar;

public class BaseActivity extends Activity {
	
	public BaseActivity activity;
	public TopBar topBar;
	/**
	 * The only message code ToastHandler acts on; other codes sent to messageHandler are ignored.
	 */
	static final int MSG_TOAST = 0x00999999;
	Toast toast;
	
	private Dialog loadingDialog;
	protected int contentOffset = 0;
	protected int defaultPadding = 10, statusBarHeight = 0, navigationBarHeight = 0;

	@SuppressLint("HandlerLeak")
	protected Handler messageHandler = new ToastHandler(this);

	protected void initTopBar(int id) {
		if (id != 0) {
			View topBarLayout = findViewById(id);
			if (topBarLayout != null) {
				// The view must be a TopBar or this cast throws; an id of 0 or a missing view
				// leaves topBar null.
				topBar = (TopBar) topBarLayout;
				topBar.setOnClickListener(new TopBarClickListener(this));
			}
		}
	}

	protected void onBackClick(TextView button) {
		this.finish();
	}

	public void showToast(String msg) {
		Message message = new Message();
		// Posting instead of showing directly means the toast is built on the thread that created
		// the activity, so callers on worker threads can use this.
		message.what = MSG_TOAST;
		message.obj = msg;
		messageHandler.sendMessage(message);
	}

	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialogs.createLoadingDialog(this, "");
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void showToastById(int id) {
		this.showToast(getString(id));
	}

	public void onTitleClick(TextView title) {
	}

	public void hideLoading() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (loadingDialog != null) {
				// Dropping the dialog means the next showLoading builds a new one.
				loadingDialog = null;
			}
		}
	}
	
	protected void onToolClick(TextView tool) {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		
		statusBarHeight = ScreenUtil.getStatusBarHeight(this.getWindow());
		navigationBarHeight = ScreenUtil.getNavigationBarHeight(this.getWindow());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * The back, tool and title ids must belong to TextViews, since each branch casts the view;
	 * other ids are ignored.
	 */
	protected void onTopBarClick(View view) {
		if (view.getId() == R.id.top_bar_back) {
			onBackClick((TextView) view);
		} else if(view.getId() == R.id.top_bar_tool) {
			onToolClick((TextView) view);
		} else if (view.getId() == R.id.top_bar_title) {
			onTitleClick((TextView) view);
		}
	}
}
