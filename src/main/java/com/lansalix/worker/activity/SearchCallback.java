/*
 * Works like JobsListCallback but for search. On success it forwards the "data" array to the
 * search handler under the caller's code, 1 for a first page and 2 for more. On failure it ends
 * refresh and load-more on the UI thread and toasts.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchCallback implements ResponseCallback {

    final WSearchActivity activity;
    final int what;

    SearchCallback(WSearchActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new SearchErrorMessageRunnable(this, message));
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            JSONArray data = response.optJSONArray("data");
            activity.handler.obtainMessage(what, data).sendToTarget();
        } else {
            activity.runOnUiThread(new SearchErrorDataRunnable(this, response));
        }
    }
}
