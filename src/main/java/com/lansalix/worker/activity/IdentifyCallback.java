/*
 * Handles the reply to a real-name verification request. On success it copies the name and ID
 * number it was built with into the shared AppConfig user, marks the user verified, toasts and
 * finishes the screen. When authType is 1, it first opens the first bank-card binding step.
 * Transport errors show a fixed failure toast, and a false "success" shows the server's "msg".
 */
package com.lansalix.worker.activity;

import android.content.Intent;

import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class IdentifyCallback implements ResponseCallback {

    final WRealNameAuthenticationActivity activity;
    /**
     * The submitted values are held here so they are written to the user only once the server
     * accepts them.
     */
    final String name;
    final String idCard;

    IdentifyCallback(WRealNameAuthenticationActivity activity, String name, String idCard) {
        this.activity = activity;
        this.name = name;
        this.idCard = idCard;
    }

    @Override
    public void onError(int code, String message) {
        activity.showToastById(R.string.identify_fail);
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            AppConfig.user.setRealName(name);
            AppConfig.user.setIdCard(idCard);
            AppConfig.user.setRealNameAuthenticated(true);
            activity.showToastById(R.string.identify_success);
            if (activity.authType == 1) {
                Intent intent = new Intent();
                intent.setClass(activity.thisActivity, WBindBankCardFirActivity.class);
                activity.startActivity(intent);
            }
            // Finishing runs for every authType, so with authType 1 the bank-card screen takes
            // this screen's place.
            activity.thisActivity.finish();
        } else {
            activity.showToast(response.optString("msg"));
        }
    }
}
