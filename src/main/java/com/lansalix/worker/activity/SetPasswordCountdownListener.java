/*
 * Bridges the countdown to the set-password screen's handler, so the screen reacts to ticks only
 * inside its handleMessage.
 */
package com.lansalix.worker.activity;

import android.os.Message;

import com.lansalix.core.countdown.CountdownListener;

/**
 * Forwards countdown ticks as handler messages: 275 carries the remaining count and 276 marks the
 * end.
 */
class SetPasswordCountdownListener implements CountdownListener {
    final WSetPasswordActivity activity;

    SetPasswordCountdownListener(WSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(int time) {
        // A fresh Message is built on each tick, with the remaining time boxed as an Integer in
        // obj.
        Message msg = new Message();
        msg.what = 275;
        msg.obj = Integer.valueOf(time);
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFinish() {
        activity.handler.sendEmptyMessage(276);
    }
}
