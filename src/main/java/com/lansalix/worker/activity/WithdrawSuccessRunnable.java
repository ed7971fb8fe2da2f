/*
 * After a successful withdrawal, shows a short toast saying the withdrawal is being processed and
 * finishes the withdraw screen.
 */
package com.lansalix.worker.activity;

import android.widget.Toast;

import com.lansalix.core.util.ToastUtils;

/**
 * 提现响应成功
 */
class WithdrawSuccessRunnable implements Runnable {
    final WithdrawCallback callback;

    WithdrawSuccessRunnable(WithdrawCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtils.showWithDuration(this.callback.activity.activity, "后台正在抓紧给您提现", Toast.LENGTH_SHORT);
        this.callback.activity.activity.finish();
    }
}
