// Stand-in for the iFlytek cloud speech SDK's service login: keeps the parameters ("appid=...")
// the app logs in with.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	private static SpeechUtility utility;
	private final String params;

	private SpeechUtility(String params) {
		this.params = params;
	}

	public static SpeechUtility createUtility(Context context, String params) {
		utility = new SpeechUtility(params);
		return utility;
	}

	public String getParams() {
		return params;
	}
}
