package com.lansalix.stub;

/** Lets tests read and set the stub server's state. */
public final class ServerState {
	private ServerState() {
	}

	public static void setStatus(StubServer server, long uid, int status) {
		synchronized (server.api) {
			server.api.users.get(uid).status = status;
		}
	}

	/** The worker's last uploaded location as "latitude,longitude". */
	public static String location(StubServer server, long uid) {
		synchronized (server.api) {
			WorkerApi.User user = server.api.users.get(uid);
			return user.latitude + "," + user.longitude;
		}
	}
}
