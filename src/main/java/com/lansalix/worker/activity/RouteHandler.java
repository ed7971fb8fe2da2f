/*
 * Selects one of three route tabs by message what. 1 selects only the first tab, 2 only the second
 * and 3 only the third; any other value changes nothing.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

class RouteHandler extends Handler {
	final WMapRouteActivity activity;

	RouteHandler(WMapRouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				activity.setTabSelected(true, false, false);
				break;
			case 2:
				activity.setTabSelected(false, true, false);
				break;
			case 3:
				activity.setTabSelected(false, false, true);
				break;
		}
	}
}
