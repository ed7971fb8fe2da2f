/*
 * Clears the static exitPending flag when the exit-window timer fires.
 */
package com.lansalix.worker;

import java.util.TimerTask;

/** 重置退出标记 */
class ExitResetTask extends TimerTask {
    @Override
    public void run() {
    	WMainActivity.exitPending = false;
    }
}
