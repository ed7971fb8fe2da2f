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
        // msg.obj must be an Integer. Only the value 2 clears resumed and ends the process. Any
        // other value is ignored.
        if (((Integer) msg.obj).intValue() == 2) {
            this.activity.resumed = false;
            System.exit(0);
        }
    }
}
