// Stand-in for the Baidu map SDK's initializer: keeps the application context the map classes
// load resources with (BitmapDescriptorFactory).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static Context context;

	public static void initialize(Context appContext) {
		context = appContext.getApplicationContext();
	}

	/** The context given to initialize (null before). */
	public static Context getContext() {
		return context;
	}
}
