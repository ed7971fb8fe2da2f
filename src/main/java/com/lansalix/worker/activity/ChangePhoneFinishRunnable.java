/*
 * Closes the change-phone screen. ChangePhoneSuccessRunnable posts it 500 ms after the success
 * toast is shown.
 */
package com.lansalix.worker.activity;

/**
 * @类描述：更改手机号成功后延迟执行
 */
class ChangePhoneFinishRunnable implements Runnable {

	final ChangePhoneSuccessRunnable successRunnable;
	
	ChangePhoneFinishRunnable(ChangePhoneSuccessRunnable successRunnable) {
		this.successRunnable = successRunnable;
	}
	
	@Override
	public void run() {
		successRunnable.resultCallback.activity.thisActivity.finish();
	}
}
