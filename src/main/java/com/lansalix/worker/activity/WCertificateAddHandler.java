/*
 * Turns the two upload-progress signals into UI calls: 1 shows the loading indicator and 2 hides
 * it. Background upload code can therefore change the view through this handler's looper.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

class WCertificateAddHandler extends Handler {
    final WCertificateAddActivity activity;

    WCertificateAddHandler(WCertificateAddActivity certificateAddActivity) {
        activity = certificateAddActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.showLoading();
                break;
            case 2:
                activity.hideLoading();
                break;
            default:
                break;
        }
    }
}
