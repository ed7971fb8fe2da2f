/*
 * Shows toast text for BaseActivity on the handler's thread, reusing the activity's single Toast
 * so that repeated calls update one toast.
 */
package com.lansalix.worker.common;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {
	final BaseActivity activity;
	
	ToastHandler(BaseActivity activity) {
		this.activity = activity;
	}
	/**
	 * Overriding dispatchMessage means Runnables posted to this handler are never run.
	 */
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case BaseActivity.MSG_TOAST:
			String text = (String) msg.obj;

			if (activity.toast == null) {
				activity.toast = Toast.makeText(activity.activity, text, Toast.LENGTH_SHORT);
			} else {
				activity.toast.setDuration(Toast.LENGTH_SHORT);
				activity.toast.setText(text);
			}

			activity.toast.show();
			break;
		default:
			// Do nothing.
		}
	}
}
