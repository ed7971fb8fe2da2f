/*
 * Finishes the recommend-code screen, through the activity's self field, when message 274 arrives;
 * any other message code is ignored.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

class RecommendCodeHandler extends Handler {
    final WBindRecommendCodeActivity activity;

    RecommendCodeHandler(WBindRecommendCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 274:
                this.activity.self.finish();
                break;
            default:
                break;
        }
    }
}
