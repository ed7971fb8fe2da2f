package com.lansalix.worker.activity;

import android.os.Message;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

/**
 * Forwards the code-request reply to the handler as message 274, where success or failure is
 * decided on the main thread.
 */
class ResetSendCallback implements ResponseCallback {

    final WResetPasswordActivity activity;

    ResetSendCallback(WResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // A transport error only unlocks the phone field (through 276, on the main thread) and
        // shows no toast.
        activity.handler.sendEmptyMessage(276);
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
