/*
 * Handles a bind response on the UI thread. A true success flag shows a success toast, marks the
 * user's recommend code as bound and schedules message 274 on the activity handler 500 ms later.
 * Otherwise the server's msg text is shown. Any exception is printed and swallowed.
 */
package com.lansalix.worker.activity;

import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.common.AppConfig;

import org.json.JSONObject;

class BindSuccessRunnable implements Runnable {
    final WBindRecommendCodeCallback parent;
    final JSONObject response;

    BindSuccessRunnable(WBindRecommendCodeCallback parent, JSONObject response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            if (response.optBoolean("success")) {
                ToastUtils.show(parent.activity.self, "绑定成功");
                AppConfig.user.setRecommendCodeBound(true);
                parent.activity.handler.sendEmptyMessageDelayed(274, 500L);
            } else {
                ToastUtils.show(parent.activity.self, response.optString("msg"));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
