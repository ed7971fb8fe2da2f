/*
 * Sets the push alias to the uid from AppConfig, turned into a string, using the context reached
 * through the LoginCallback's validateActivity.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.AppConfig;

class SetPushAliasRunnable implements Runnable {
    final LoginCallback callback;

    SetPushAliasRunnable(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AppConfig.setPushAlias(callback.validateActivity.activity, String.valueOf(AppConfig.getUid()));
    }
}
