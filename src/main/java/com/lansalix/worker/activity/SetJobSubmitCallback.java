/*
 * Handles the reply to saving the chosen jobs. On success it toasts, records on the shared
 * AppConfig user how many job ids were selected, and closes the screen; otherwise it shows the
 * error or "msg".
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class SetJobSubmitCallback implements ResponseCallback {

    final WSetJobActivity activity;

    SetJobSubmitCallback(WSetJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        activity.showToast(message);
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            activity.showToastById(R.string.set_jobs_success);
            // The count comes from the local selection, not from the reply: three selected ids,
            // for example, give a job count of 3.
            AppConfig.user.setJobCount(activity.selectedJobIds.size());
            activity.finish();
        } else {
            activity.showToast(response.optString("msg"));
        }
    }
}
