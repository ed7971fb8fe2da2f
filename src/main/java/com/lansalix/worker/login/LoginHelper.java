/*
 * Runs the saved-account login request and maps the server's user JSON onto User. login builds the
 * form Bundle and hands it to NetworkHttp together with a LoginResultCallback. That callback
 * parses data[0] through parseUser and then reports to the single static listener set by
 * setListener. If no listener is set, the outcome is dropped.
 */
package com.lansalix.worker.login;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import com.lansalix.core.util.CryptoUtils;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.model.User;

/**
 * Logs in with a saved account (the auto-login at start) and turns the server's user JSON into the
 * user model.
 */
public class LoginHelper {

	/**
	 * Holds one listener at a time. A later setListener replaces it, and while it is null both
	 * outcomes are ignored.
	 */
	static LoginListener listener;

	public static void setListener(LoginListener loginListener) {
		listener = loginListener;
	}

	/**
	 * Sends m=login as the login screen does: the raw password goes out as its md5. On success
	 * AppConfig.user is set and the push alias becomes the uid.
	 */
	public static void login(String account, String password, int type, Context context) {
		Bundle bundle = new Bundle();
		bundle.putString("m", "login");
		bundle.putString("userType", String.valueOf(type));
		bundle.putString("mobile", account);
		// The form carries only the digest, in place of the plain password.
		bundle.putString("password", CryptoUtils.md5(password));

		NetworkHttp.requestBundle(bundle, new LoginResultCallback(context));
	}

	/**
	 * data[0] of m=login / m=smsValidateCodeLogin: id, mobile, user_type, job_count, gender,
	 * invitation_code, head_image, real_name, id_card, authenticated (0|1),
	 * recommend_code_bound (0|1).
	 */
	public static User parseUser(JSONObject json) {
		User user = new User();
		// The opt getters give 0 or "" for missing keys instead of throwing, so even a sparse
		// object yields a User.
		user.setId(json.optLong("id"));
		user.setMobile(json.optString("mobile"));
		user.setType(json.optInt("user_type"));
		user.setJobCount(json.optInt("job_count"));
		user.setGender(json.optInt("gender"));
		user.setInvitationCode(json.optString("invitation_code"));
		user.setHeadImage(json.optString("head_image"));
		user.setRealName(json.optString("real_name"));
		user.setIdCard(json.optString("id_card"));
		// Any value other than 1, including a missing key, which reads as 0, gives false.
		user.setRealNameAuthenticated(json.optInt("authenticated") == 1);
		user.setRecommendCodeBound(json.optInt("recommend_code_bound") == 1);
		return user;
	}
}
