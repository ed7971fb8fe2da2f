/*
 * Handles the reply to the password reset submit. Transport errors show a fixed failure toast; any
 * other reply goes to ResetSuccessRunnable on the UI thread, which checks its "success" flag
 * there.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.R;
import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class ResetPasswordCallback implements ResponseCallback {

    final WResetPasswordActivity activity;

    ResetPasswordCallback(WResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        activity.showToastById(R.string.reset_password_fail);
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.thisActivity.runOnUiThread(new ResetSuccessRunnable(this, response));
    }
}
