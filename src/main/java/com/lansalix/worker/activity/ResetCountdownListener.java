/*
 * Relays the reset-password countdown to the activity's handler. Each tick sends message 275
 * carrying the tick's second as an Integer, and the finish sends message 276, so the button
 * changes happen on the handler's thread.
 */
package com.lansalix.worker.activity;

import android.os.Message;

import com.lansalix.core.countdown.CountdownListener;

class ResetCountdownListener implements CountdownListener {

    final WResetPasswordActivity activity;

    ResetCountdownListener(WResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.handler.sendEmptyMessage(276);
    }

    @Override
    public void onTick(int second) {
        Message msg = new Message();
        msg.what = 275;
        msg.obj = Integer.valueOf(second);
        activity.handler.sendMessage(msg);
    }
}
