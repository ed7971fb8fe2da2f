package com.lansalix.worker.activity;

import com.lansalix.core.util.PrefsUtils;
import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;

import org.json.JSONObject;

class SetPasswordRunnable implements Runnable {
    final SetPasswordCallback callback;
    final JSONObject response;

    SetPasswordRunnable(SetPasswordCallback callback, JSONObject response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // On success the plain password is stored both in preferences under "pwd" and on
            // AppConfig.user, as the login screen stores it (auto-login sends its md5). The
            // countdown is then stopped and the screen closes 500 ms later.
            if (response.optBoolean("success")) {
                PrefsUtils.putString(callback.activity.activity, "pwd", callback.activity.password);
                AppConfig.user.setPassword(callback.activity.password);
                callback.activity.showToastById(R.string.reset_password_success);
                callback.activity.codeTimer.setRunning(false);
                callback.activity.handler.postDelayed(new FinishRunnable(this), 500);
                return;
            }
            // A failed response shows the server's "msg" text and leaves the screen open.
            callback.activity.showToast(response.optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
