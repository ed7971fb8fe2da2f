/*
 * Handles the news answer for MainJobFragment, and when the first item has a usable title it posts
 * a MainNewsTitleTask to the UI thread to fill the news bar.
 */
package com.lansalix.worker.fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lansalix.core.util.StringUtil;
import com.lansalix.worker.common.ResponseCallback;

class MainNewsCallback implements ResponseCallback {
    final MainJobFragment fragment;

    MainNewsCallback(MainJobFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Failures are ignored, and the news bar is left as it was.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {
    }

    @Override
    public void onSuccess(JSONObject json) {
        // A false or missing "success" is treated like an error, so the bar stays as it was.
        if (json.optBoolean("success")) {
            JSONArray array = json.optJSONArray("data");
            // Only the first item's non-empty "title" is used. The view update is posted through
            // runOnUiThread.
            if (array != null && array.length() != 0) {
                JSONObject item = array.optJSONObject(0);
                if (item.has("title")) {
                    String title = item.optString("title");
                    if (!StringUtil.isEmpty(title)) {
                        // The task is given this callback so that it can reach the fragment's
                        // newsLayout and newsText. getActivity() must be non-null at this point.
                        fragment.getActivity().runOnUiThread(new MainNewsTitleTask(this, title));
                    }
                }
            }
        }
    }
}
