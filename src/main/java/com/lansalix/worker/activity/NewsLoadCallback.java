/*
 * Turns news-request replies into messages for WNewsActivity's handler. One callback class serves
 * both refresh and load-more. messageWhat (1 or 2 in NewsHandler) is used for a non-empty data
 * array. A missing or empty array sends 4, and errors or a false success send 3 with the message.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsLoadCallback implements ResponseCallback {

    final WNewsActivity activity;

    final int messageWhat;

    NewsLoadCallback(WNewsActivity activity, int what) {
        this.activity = activity;
        this.messageWhat = what;
    }

    @Override
    public void onError(int code, String msg) {
        // 显示错误信息，关闭加载界面
        activity.handler.obtainMessage(3, msg).sendToTarget();
    }

    @Override
    public void onSuccess(JSONObject result) {
        boolean success = result.optBoolean("success");
        if (success) {
            // 显示文章列表
            JSONArray articleArray = result.optJSONArray("data");
            if (articleArray == null || articleArray.length() == 0) {
                activity.handler.sendEmptyMessage(4);
            } else {
                activity.handler.obtainMessage(messageWhat, articleArray).sendToTarget();
            }
        } else {
            // 显示错误信息，关闭加载界面
            activity.handler.obtainMessage(3, result.optString("msg")).sendToTarget();
        }
    }
}
