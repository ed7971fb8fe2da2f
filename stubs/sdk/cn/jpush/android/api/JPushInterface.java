// Stand-in for the JPush push service's API: init, debug mode, page statistics, the alias, and the
// action/extra names of the broadcasts the service sends to the app's receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static final String TAG = "JPushInterface";
	private static boolean debugMode;
	private static String registrationId;
	private static String resumedPage;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/** Registers the app (one id per process) and tells its receiver the registration id. */
	public static void init(Context context) {
		// The id is random and kept only for this process, whereas the JPush SDK gets it from its
		// server.
		if (registrationId == null) registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
		if (debugMode) Log.d(TAG, "registered: " + registrationId);
		Intent intent = new Intent(ACTION_REGISTRATION_ID);
		intent.addCategory(context.getPackageName());
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_REGISTRATION_ID, registrationId);
		context.sendBroadcast(intent);
	}

	/** Sets the alias pushes are addressed to ("" clears it); sequence numbers the request. */
	public static void setAlias(Context context, int sequence, String newAlias) {
		// This stub only logs, whereas the JPush SDK sends the alias to its server so that pushes
		// can address it.
		if (debugMode) Log.d(TAG, "alias #" + sequence + ": " + newAlias);
	}

	/** Page statistics: the page now in front (null when none). */
	public static void onResume(Context context) {
		resumedPage = context.getClass().getName();
		if (debugMode) Log.d(TAG, "resumed: " + resumedPage);
	}

	public static void onPause(Context context) {
		if (debugMode) Log.d(TAG, "paused: " + resumedPage);
		resumedPage = null;
	}
}
