/*
 * Handles message 272 by rendering the job detail and stopping the pull-to-refresh spinner; other
 * codes are dropped. Because dispatchMessage is overridden instead of handleMessage, Runnables
 * posted to this handler are not run either.
 */
package com.lansalix.worker.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class ProjectJobDetailHandler extends Handler {

    final WProjectJobDetailActivity activity;

    ProjectJobDetailHandler(WProjectJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 272:
                activity.showDetail();
                activity.refreshLayout.setRefreshing(false);
                break;
            default:
                break;
        }
    }
}
