/*
 * Relays the result of the code-sending request to the validation handler: any parsed response
 * goes as message 274 for the handler to check its success flag, and a transport error sends 276
 * to re-enable the button.
 */
package com.lansalix.worker.activity;

import android.os.Message;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class ValidateSendCallback implements ResponseCallback {
    final WValidateLoginActivity activity;

    ValidateSendCallback(WValidateLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, String error) {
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
