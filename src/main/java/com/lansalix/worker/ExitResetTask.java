package com.lansalix.worker;

import java.util.TimerTask;

/** 重置退出标记 */
class ExitResetTask extends TimerTask {
    final WMainActivity activity;

    ExitResetTask(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    	WMainActivity.exitPending = false;
    }
}
