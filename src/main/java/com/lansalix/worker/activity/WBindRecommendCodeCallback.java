/*
 * Receives the bind recommend-code network result and hands both outcomes to the UI thread. Errors
 * go to BindErrorRunnable with their message, and successes go to BindSuccessRunnable with the
 * full JSON, which checks the success flag itself.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class WBindRecommendCodeCallback implements ResponseCallback {
    final WBindRecommendCodeActivity activity;

    WBindRecommendCodeCallback(WBindRecommendCodeActivity wBindRecommendCodeActivity) {
        activity = wBindRecommendCodeActivity;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.self.runOnUiThread(new BindErrorRunnable(this, errorMessage));
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.self.runOnUiThread(new BindSuccessRunnable(this, response));
    }
}
