/*
 * Handles a history response whose success flag is false. It stops both indicators and toasts the
 * response's data field, not msg, which is empty text if data is absent.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

import org.json.JSONObject;

class WBrowsingHistoryFailRunnable implements Runnable {
    final WBrowsingHistoryCallback callback;
    final JSONObject response;

    WBrowsingHistoryFailRunnable(WBrowsingHistoryCallback historyCallback, JSONObject responseObject) {
        callback = historyCallback;
        response = responseObject;
    }

    @Override
    public void run() {
        callback.activity.refreshLayout.finishRefresh(0);
        callback.activity.refreshLayout.finishLoadMore(0);
        ToastUtils.show(callback.activity.historyActivity, response.optString("data"));
    }
}
