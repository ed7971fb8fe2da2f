/*
 * After a password login, sets the push alias to AppConfig's uid on thisActivity.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.AppConfig;

class LoginSuccessRunnable implements Runnable {

	final LoginCallback callback;
	
	LoginSuccessRunnable(LoginCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
        AppConfig.setPushAlias(callback.activity.thisActivity, String.valueOf(AppConfig.getUid()));
	}
}
