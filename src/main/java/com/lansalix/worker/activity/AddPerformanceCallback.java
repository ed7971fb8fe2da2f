/*
 * Handles the server reply to adding a performance record from WPerformanceAddActivity. A request
 * error or a false "success" re-enables the upload button and shows a failure toast. A true
 * "success" shows a success toast, clears the selected images and finishes the screen.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class AddPerformanceCallback implements ResponseCallback {

    final WPerformanceAddActivity activity;

    AddPerformanceCallback(WPerformanceAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.runOnUiThread(new UploadFailResetRunnable(this));
        activity.uploadButton.setClickable(true);
    }

    @Override
    public void onSuccess(JSONObject result) {
        // This message is sent before the check, so loading hides whether the server accepts or
        // rejects the record.
        activity.handler.sendEmptyMessage(2);
        boolean success = result.optBoolean("success");
        if (success) {
            activity.runOnUiThread(new UploadSuccessRunnable(this));
            activity.clearSelectedImages();
            activity.activity.finish();
        } else {//服务器返回上传失败
            activity.uploadButton.setClickable(true);
            activity.runOnUiThread(new UploadFailRunnable(this));
        }
    }
}
