/*
 * Receives the outcome of LoginHelper.login: success, or failure with a server or network message.
 */
package com.lansalix.worker.login;

/**
 * Told the result of LoginHelper.login. It is called on the request thread.
 */
public interface LoginListener {

	void onLoginSuccess();

	void onLoginFailure(String message);
}
