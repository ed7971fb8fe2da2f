/*
 * Runs on the UI thread when a job page request reports failure: it stops both refresh animations
 * and shows the server's "msg" text as a toast.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

import org.json.JSONObject;

class ErrorRunnable implements Runnable {
    final JobPageCallback callback;
    final JSONObject response;

    ErrorRunnable(JobPageCallback callback, JSONObject response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.activity.refreshLayout.finishRefresh(0);
        callback.activity.refreshLayout.finishLoadMore(0);
        ToastUtils.show(callback.activity.activity, response.optString("msg"));
    }
}
