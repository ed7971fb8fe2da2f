package com.lansalix.worker;

import android.widget.Toast;

import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class JoinJobCallback implements ResponseCallback {
    final WMainActivity activity;

    JoinJobCallback(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // Answers come on a request thread, so the toast goes through the handler (message 3).
        this.activity.handler.obtainMessage(3, message).sendToTarget();
    }

    @Override
    public void onSuccess(final JSONObject data) {
        // Toasts and views belong to the UI thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showResult(data);
            }
        });
    }

    void showResult(JSONObject data) {
        try {
            if (!data.optBoolean("success")) {
                Toast.makeText(this.activity, data.optString("msg"), Toast.LENGTH_SHORT).show();
            } else if (data.optInt("data") == 1) {
                this.activity.stopListening();
                Toast.makeText(this.activity, R.string.join_sucess, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.activity, R.string.join_false, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
