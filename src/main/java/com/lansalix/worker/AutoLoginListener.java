package com.lansalix.worker;

import com.lansalix.worker.login.LoginListener;

class AutoLoginListener implements LoginListener {
    final WMainActivity activity;

    AutoLoginListener(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        // Message 2 is sent whether login succeeds or fails. Only success goes on to request the
        // main status.
        this.activity.handler.sendEmptyMessage(2);
        this.activity.requestMainStatus();
    }

    @Override
    public void onLoginFailure(String message) {
        this.activity.handler.sendEmptyMessage(2);
    }
}
