/*
 * Handles the send-code request on the set-password screen. An error re-enables phoneView. A
 * successful response is passed whole to the activity's handler as message 274.
 */
package com.lansalix.worker.activity;

import android.os.Message;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

/**
 * Result of the send-code request on the set-password screen.
 */
class SetPasswordSendCallback implements ResponseCallback {
    final WSetPasswordActivity activity;

    SetPasswordSendCallback(WSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, String error) {
        // Re-enabling lets the user edit the number and try again. The success path does not touch
        // phoneView here.
        activity.phoneView.setEnabled(true);
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Message msg = new Message();
            msg.what = 274;
            msg.obj = response;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
