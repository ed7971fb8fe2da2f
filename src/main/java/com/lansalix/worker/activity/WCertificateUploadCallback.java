/*
 * Finishes the certificate submission. Any reply first sends message 2 to hide the loading
 * indicator. Success then toasts, clears the photo cache and closes the add screen; a false flag
 * posts a failure runnable and makes the upload button clickable again. Transport errors post a
 * failure runnable and also re-enable the button.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

/**
 * Result of submitting the certificate picture paths.
 */
class WCertificateUploadCallback implements ResponseCallback {
    final WCertificateAddActivity activity;

    WCertificateUploadCallback(WCertificateAddActivity certificateAddActivity) {
        activity = certificateAddActivity;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.runOnUiThread(new PhotoUploadFailHandlerRunnable(this));
        activity.uploadButton.setClickable(true);
    }

    @Override
    public void onSuccess(JSONObject successBody) {
        activity.handler.sendEmptyMessage(2);
        if (successBody.optBoolean("success")) {
            activity.runOnUiThread(new WCertificateUploadSuccessRunnable(this));
            activity.clearPhotoCache();
            activity.activity.finish();
        } else {
            activity.runOnUiThread(new PhotoUploadFailRunnable(this));
            activity.uploadButton.setClickable(true);
        }
    }
}
