/*
 * Ends the process only when msg.obj equals Integer 2. Other messages, including a null obj or an
 * obj that is not an Integer, are ignored, because Integer.equals checks both type and value.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Receives AppUpdater's result 888 on the settings screen: 2 (a forced update refused or cancelled)
 * ends the process, as it does on the main screen.
 */
class SettingExitHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		if (Integer.valueOf(2).equals(msg.obj)) {
			System.exit(0);
		}
	}
}
