/*
 * Shows the update_mobile_fail string as a toast. UpdateMobileCallback.onError posts this to the
 * activity's UI thread.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;

/**
 * @类描述：更改手机号失败后的runnable
 */
class ChangePhoneFailRunnable implements Runnable {

	final UpdateMobileCallback resultCallback;
	
	ChangePhoneFailRunnable(UpdateMobileCallback resultCallback) {
		this.resultCallback = resultCallback;
	}
	
	@Override
	public void run() {
		ToastUtils.showResource(resultCallback.activity.thisActivity, R.string.update_mobile_fail);
	}
}
