/*
 * Handler for WLocationActivity. handleMessage calls the base Handler and then switches on what
 * with no cases.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

/**
 * @类描述：WLocationActivity的handler
 */
class LocationHandler extends Handler {
	
	final WLocationActivity activity;
	
	LocationHandler(WLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		}
	}
}
