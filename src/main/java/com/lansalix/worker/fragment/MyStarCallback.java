package com.lansalix.worker.fragment;

import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lansalix.worker.common.ResponseCallback;

/**
 * Hands the reply of a star request to WMyFragment's handler. An error text becomes message 275,
 * and the "star" value of the first "data" entry becomes message 274. It calls dispatchMessage
 * directly instead of sending, so the views change on the thread that delivers this callback.
 */
class MyStarCallback implements ResponseCallback {
    final WMyFragment fragment;

    MyStarCallback(WMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Message msg = fragment.handler.obtainMessage();
        msg.what = 275;
        msg.obj = errorMessage;
        fragment.handler.dispatchMessage(msg);
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A reply without success true is dropped and dispatches nothing.
        if (response.optBoolean("success")) {
            Message msg = fragment.handler.obtainMessage();
            msg.what = 274;
            JSONArray array = response.optJSONArray("data");
            try {
                // An empty "data" array throws JSONException here and no rating is dispatched. A
                // missing "star" gives 0 from optInt.
                JSONObject item = array.getJSONObject(0);
                msg.obj = item.optInt("star");
                fragment.handler.dispatchMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
