package com.lansalix.worker.activity;

import com.lansalix.core.util.PrefsUtils;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.AppConstants;
import com.lansalix.worker.common.ResponseCallback;
import com.lansalix.worker.login.LoginHelper;
import com.lansalix.worker.model.Order;

import org.json.JSONObject;

class LoginCallback implements ResponseCallback {
    final WValidateLoginActivity activity;

    LoginCallback(WValidateLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, String error) {
        activity.showToast(error);
    }

    @Override
    public void onSuccess(JSONObject response) {
        // On success locationHelper is stopped and the first element of "data" becomes the user.
        // Its title is saved as "waccount" and its id as "uid".
        if (response.optBoolean("success")) {
            activity.locationHelper.setRunning(false);
            JSONObject o = response.optJSONArray("data").optJSONObject(0);
            Order user = AppConfig.user = LoginHelper.parseUser(o);
            PrefsUtils.putString(activity.activity, "waccount", user.getTitle());
            PrefsUtils.putString(activity.activity, "uid", o.optString("id"));
            // Opening the user page is posted to the UI thread. The refresh flags are set and
            // finish runs without waiting for it.
            activity.activity.runOnUiThread(new UpdateUserRunnable(this));
            AppConstants.refreshFlags = new boolean[]{true, true, true, true};
            activity.activity.finish();
            return;
        }
        // A failed response shows the server's "msg" text and keeps the screen open.
        activity.showToast(response.optString("msg"));
    }
}
