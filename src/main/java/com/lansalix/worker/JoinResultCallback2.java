package com.lansalix.worker;

import android.widget.Toast;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class JoinResultCallback2 implements ResponseCallback {
    final WMainActivity activity;

    JoinResultCallback2(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, s, 0).show();
    }

    @Override
    public void onSuccess(JSONObject data) {
        try {
            if (!data.optBoolean("success")) {
                Toast.makeText(this.activity, data.optString("msg"), 0).show();
            } else if (data.optInt("data") == 1) {
                this.activity.stopListening();
                Toast.makeText(this.activity, R.string.join_sucess, 0).show();
            } else {
                Toast.makeText(this.activity, R.string.join_false, 0).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
