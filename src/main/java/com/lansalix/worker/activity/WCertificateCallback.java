/*
 * Handles the certificate picture list response. A true success flag sends the data array,
 * possibly null, to the activity handler as message 1; otherwise the msg text is toasted.
 * Transport errors go to WCertificateErrorRunnable on the UI thread.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求证件图片列表的回调
 */
class WCertificateCallback implements ResponseCallback {
    final WCertificateActivity activity;

    WCertificateCallback(WCertificateActivity certificateActivity) {
        activity = certificateActivity;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.runOnUiThread(new WCertificateErrorRunnable(this, errorMessage));
    }

    @Override
    public void onSuccess(JSONObject successBody) {
        // 请求成功
        if (successBody.optBoolean("success")) {
            JSONArray data = successBody.optJSONArray("data");
            activity.handler.obtainMessage(1, data).sendToTarget();
            return;
        }
        activity.showToast(successBody.optString("msg"));
    }
}
