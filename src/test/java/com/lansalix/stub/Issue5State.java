package com.lansalix.stub;

/** Issue 5: the account state the stub server keeps, read by the account tests. */
public final class Issue5State {
	private Issue5State() {
	}

	/** The worker with this mobile as "uid mobile md5password trades real_name authenticated code_bound", or null. */
	public static String account(StubServer server, String mobile) {
		synchronized (server.api) {
			WorkerApi.User u = server.api.byMobile(mobile);
			return u == null ? null : u.id + " " + u.mobile + " " + u.password + " " + u.trades + " " + u.realName + " "
					+ u.authenticated + " " + u.codeBound;
		}
	}
}
