/*
 * Turns a login reply into global login state. A successful reply becomes AppConfig.user and the
 * push alias, and then LoginHelper.listener is told. Any other reply, or a transport error,
 * reaches onLoginFailure.
 */
package com.lansalix.worker.login;

import android.content.Context;

import org.json.JSONObject;

import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.ResponseCallback;

class LoginResultCallback implements ResponseCallback {

	final Context context;

	LoginResultCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onSuccess(JSONObject response) {
		// optBoolean gives false when the key is missing, so a reply without success counts as a
		// failure.
		if (response.optBoolean("success")) {
			// The first element of "data" is the user.
			AppConfig.user = LoginHelper.parseUser(response.optJSONArray("data").optJSONObject(0));
			AppConfig.setPushAlias(context, String.valueOf(AppConfig.getUid()));
			if (LoginHelper.listener != null) {
				LoginHelper.listener.onLoginSuccess();
			}
		} else if (LoginHelper.listener != null) {
			// This is the server's msg text, or "" when the reply has none.
			LoginHelper.listener.onLoginFailure(response.optString("msg"));
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		if (LoginHelper.listener != null) {
			LoginHelper.listener.onLoginFailure(errorMessage);
		}
	}
}
