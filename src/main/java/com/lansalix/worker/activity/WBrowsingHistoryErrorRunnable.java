/*
 * Runs on the UI thread after a failed history request. It stops both the refresh and load-more
 * indicators, since either kind of request may have failed, then toasts the error message.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;

class WBrowsingHistoryErrorRunnable implements Runnable {
    final WBrowsingHistoryCallback callback;
    final String message;

    WBrowsingHistoryErrorRunnable(WBrowsingHistoryCallback historyCallback, String errorMessage) {
        callback = historyCallback;
        message = errorMessage;
    }

    @Override
    public void run() {
        this.callback.activity.refreshLayout.finishRefresh(0);
        this.callback.activity.refreshLayout.finishLoadMore(0);
        ToastUtils.show(this.callback.activity.historyActivity, this.message);
    }
}
