package com.lansalix.worker.activity;

import com.lansalix.worker.common.AppConfig;

class UpdateUserRunnable implements Runnable {
    final LoginCallback callback;

    UpdateUserRunnable(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AppConfig.openPage(callback.validateActivity.activity, String.valueOf(AppConfig.getUid()));
    }
}
