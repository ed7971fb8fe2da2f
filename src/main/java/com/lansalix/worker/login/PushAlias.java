/*
 * Registers the device's push alias with JPush and tags each request with a process-wide counter.
 */
package com.lansalix.worker.login;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Names this device for the push service: the uid after a login, "" after a logout.
 */
public class PushAlias {

	/** Each alias call carries its own sequence number. */
	private static int sequence = 0;

	public static void setAlias(Context context, String alias) {
		// The pre-increment means the first call sends sequence 1.
		JPushInterface.setAlias(context, ++sequence, alias);
	}
}
