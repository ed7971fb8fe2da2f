/*
 * Turns countdown events into handler messages for the login-validation screen: each tick sends
 * 275 with the remaining time boxed as an Integer, and the finish sends 276 to restore the button.
 */
package com.lansalix.worker.activity;

import android.os.Message;

import com.lansalix.core.countdown.CountdownListener;

class ValidateCountdownListener implements CountdownListener {
    final WValidateLoginActivity activity;

    ValidateCountdownListener(WValidateLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(int time) {
        Message msg = new Message();
        msg.what = 275;
        msg.obj = time;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFinish() {
        activity.handler.sendEmptyMessage(276);
    }
}
