/*
 * Runs in the network callback and only forwards the news array to WWorkInfoFragment's handler,
 * which builds the banners through showBanners on its own looper.
 */
package com.lansalix.worker.fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

/**
 * The latest news items become the home banners (handler message 276). Failures and an empty
 * list leave the banner area as it was.
 */
class BannerLoadCallback implements ResponseCallback {
    final WWorkInfoFragment fragment;

    BannerLoadCallback(WWorkInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            JSONArray array = response.optJSONArray("data");
            // This check matters because showBanners reads banners.get(0), so an empty array must
            // never be sent under 276.
            if (array != null && array.length() != 0) {
                fragment.handler.obtainMessage(276, array).sendToTarget();
            }
        }
    }
}
