/*
 * Moves loading-indicator changes onto the handler's thread. Message 1 shows loading and message 2
 * hides it, so callers on any thread only send these codes; other codes are ignored.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

class AddPerformanceHandler extends Handler {

    final WPerformanceAddActivity activity;

    AddPerformanceHandler(WPerformanceAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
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
