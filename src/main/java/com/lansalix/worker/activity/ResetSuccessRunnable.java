/*
 * Acts on the reset reply on the UI thread. On success it toasts, stops the countdown and
 * schedules the activity to finish 500 ms later; otherwise it shows the server's "msg".
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.R;

import org.json.JSONObject;

class ResetSuccessRunnable implements Runnable {

    final ResetPasswordCallback owner;
    final JSONObject response;

    ResetSuccessRunnable(ResetPasswordCallback owner, JSONObject response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            if (response.optBoolean("success")) {
                owner.activity.showToastById(R.string.reset_password_success);
                // setRunning(false) is called on the same timer that ResetPasswordHandler started
                // on its own thread.
                owner.activity.countdownTimer.setRunning(false);
                // The delay is posted on the activity's handler, so the finish also runs on that
                // handler's thread.
                owner.activity.handler.postDelayed(new FinishActivityRunnable(this), 500);
            } else {
                owner.activity.showToast(response.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
