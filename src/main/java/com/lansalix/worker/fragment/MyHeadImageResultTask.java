/*
 * Applies the server's answer to a head-image change on the UI thread, where
 * MyHeadImageUpdateCallback posts it.
 */
package com.lansalix.worker.fragment;

import org.json.JSONObject;

import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.common.AppConfig;

class MyHeadImageResultTask implements Runnable {
    final MyHeadImageUpdateCallback parent;
    final JSONObject response;

    MyHeadImageResultTask(MyHeadImageUpdateCallback parent, JSONObject response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // Only a success flag commits the tag locally. Otherwise the server's "msg" is shown and
        // the old value stays.
        if (response.optBoolean("success")) {
            // parent.tag holds the value that was sent, so after this the local user matches what
            // the server accepted.
            AppConfig.user.setHeadImage(parent.tag);
        } else {
            String msg = response.optString("msg");
            // optString returns an empty string when "msg" is missing, and that empty text is what
            // goes to the toast.
            ToastUtils.show(parent.fragment.getActivity(), msg);
        }
    }
}
