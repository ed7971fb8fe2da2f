/*
 * Handles the password-reset request: transport errors show a failure toast, while every response
 * body, successful or not, is passed to a SetPasswordRunnable on the UI thread to be checked.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.R;
import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class SetPasswordCallback implements ResponseCallback {
    final WSetPasswordActivity activity;

    SetPasswordCallback(WSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, String error) {
        activity.showToastById(R.string.reset_password_fail);
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.activity.runOnUiThread(new SetPasswordRunnable(this, response));
    }
}
