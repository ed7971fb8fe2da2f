package com.lansalix.worker;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {
    final WMainActivity activity;

    ExitHandler(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is an Integer, or the Boolean that installApk sends. Only the Integer 2 clears
        // resumed and ends the process. Any other value is ignored.
        if (Integer.valueOf(2).equals(msg.obj)) {
            this.activity.resumed = false;
            System.exit(0);
        }
    }
}
