/*
 * Lets a test hold the stub server's answers back while it acts, and set a worker's status or read
 * the last location the app uploaded. Each method takes the lock on server.api.
 */
package com.lansalix.stub;

/** Lets tests read and set the stub server's state. */
public final class ServerState {
	private ServerState() {
	}

	/** Runs the action while the server holds every m= answer back (they wait for this lock). */
	public static void holdAnswers(StubServer server, Runnable action) {
		synchronized (server.api) {
			// Every answer that comes in while the action runs waits until the action returns, so
			// the action sees the app with those requests still pending.
			action.run();
		}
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
