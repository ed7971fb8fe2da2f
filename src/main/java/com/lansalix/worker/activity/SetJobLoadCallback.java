/*
 * Passes the job list's "data" array to the set-job activity for parsing without checking the
 * "success" flag; transport errors only show a toast.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class SetJobLoadCallback implements ResponseCallback {

    final WSetJobActivity activity;

    SetJobLoadCallback(WSetJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        activity.showToast(message);
    }

    @Override
    public void onSuccess(JSONObject response) {
        JSONArray data = response.optJSONArray("data");
        activity.parseJobs(data);
    }
}
