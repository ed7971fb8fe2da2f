/*
 * Result handler: parsed JSON on success, or an error code and message.
 */
package com.lansalix.worker.common;

import org.json.JSONObject;

public interface ResponseCallback {
	void onSuccess(JSONObject data);

	void onError(int errorcode, String errmsg);
}
