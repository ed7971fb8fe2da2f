/*
 * Applies browsing history results from WBrowsingHistoryCallback. Message 1 is a refresh: a
 * non-null array replaces browseItems and rebinds the adapter, even when the array is empty.
 * Message 2 is a load-more: a null or empty array only stops the load-more indicator, and any
 * other array goes to onDataLoaded.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;

class WBrowsingHistoryHandler extends Handler {
    final WBrowsingHistoryActivity activity;

    WBrowsingHistoryHandler(WBrowsingHistoryActivity wBrowsingHistoryActivity) {
        super();
        activity = wBrowsingHistoryActivity;
    }

    @Override
    public void dispatchMessage(Message message) {
        switch (message.what) {
            default:
                break;
            case 1:
                if (message.obj == null) {
                    // Null data ends the refresh indicator and leaves browseItems untouched.
                    activity.refreshLayout.finishRefresh(0);
                    return;
                }
                // A refresh replaces browseItems entirely. An empty array still binds the adapter,
                // so the empty list appears.
                activity.browseItems = ((JSONArray) message.obj);
                if (activity.browseItems.length() == 0) {
                    // 没有浏览历史
                    activity.bindAdapter();
                    return;
                }
                activity.bindAdapter();
                break;
            case 2:
                JSONArray historyData = (JSONArray) message.obj;
                if (historyData == null) {
                    activity.refreshLayout.finishLoadMore(0);
                    return;
                }
                if (historyData.length() == 0) {
                    // 没有浏览历史
                    activity.refreshLayout.finishLoadMore(0);
                    return;
                }
                // Both branches call onDataLoaded, so a short page of, say, 4 items is handled the
                // same way as a page of 10.
                if (historyData.length() > 0 && historyData.length() < 10) {
                    activity.onDataLoaded(historyData);
                } else {
                    activity.onDataLoaded(historyData);
                }
                break;
        }
    }

}
