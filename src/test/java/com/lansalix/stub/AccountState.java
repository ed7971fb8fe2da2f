/*
 * Reads the stub server's account for a mobile as one space-joined line, under the api lock so no
 * request changes the user while the line is built.
 */
package com.lansalix.stub;

/** The account state the stub server keeps, read by the account tests. */
public final class AccountState {
	private AccountState() {
	}

	/** The worker with this mobile as "uid mobile md5password trades real_name authenticated code_bound", or null. */
	public static String account(StubServer server, String mobile) {
		synchronized (server.api) {
			WorkerApi.User u = server.api.byMobile(mobile);
			// An empty real name leaves two spaces in a row, which is why the registration test
			// expects " []  0 0".
			return u == null ? null : u.id + " " + u.mobile + " " + u.password + " " + u.trades + " " + u.realName + " "
					+ u.authenticated + " " + u.codeBound;
		}
	}
}
