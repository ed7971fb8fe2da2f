/*
 * Handles the reply to the status request from sendMainStatus; its only effect is showing toasts
 * with the popup's context.
 */
package com.lansalix.worker.popwindow;

import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

/**
 * 说明：状态更新请求的结果处理，失败时提示。
 **/
class PopNetCallback implements ResponseCallback {

    private final PopAnimListen popWindow;

    PopNetCallback(PopAnimListen popAnimListen) {
        this.popWindow = popAnimListen;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A missing "success" key reads as false, so such replies also toast the "data" text.
        if (!response.optBoolean("success")) {
            ToastUtils.show(popWindow.context, response.optString("data"));
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Shows the error message as it arrived.
        ToastUtils.show(popWindow.context, errorMessage);
    }
}
