/*
 * Routes a browsing history response. When success is true, the data array (possibly null) goes to
 * the activity handler under the message type given at construction, where 1 means refresh and 2
 * means load-more. Otherwise a fail runnable runs on the UI thread. Transport errors go to the
 * error runnable.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class WBrowsingHistoryCallback implements ResponseCallback {
    final WBrowsingHistoryActivity activity;
    final int type;

    WBrowsingHistoryCallback(WBrowsingHistoryActivity wBrowsingHistoryActivity, int messageType) {
        activity = wBrowsingHistoryActivity;
        type = messageType;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.historyActivity.runOnUiThread(new WBrowsingHistoryErrorRunnable(this, errorMessage));
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            JSONArray historyArray = response.optJSONArray("data");
            activity.handler.obtainMessage(type, historyArray).sendToTarget();
            return;
        }
        activity.historyActivity.runOnUiThread(new WBrowsingHistoryFailRunnable(this, response));
    }

}
