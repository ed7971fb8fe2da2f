/*
 * Lets tests read and change a worker's joined jobs, follows and trades, and read the evaluations
 * the stub server recorded. Every method holds the lock on server.api, the lock the server's
 * answers wait for, so a test never sees a request halfway through. Lists come back as copies, so
 * the test can keep them after the lock is released.
 */
package com.lansalix.stub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** What the stub server holds about a worker's jobs. */
public final class JobDetailState {
	private JobDetailState() {
	}

	public static List<Long> joined(StubServer server, long uid) {
		synchronized (server.api) {
			return new ArrayList<>(server.api.users.get(uid).joined);
		}
	}

	public static List<Long> follows(StubServer server, long uid) {
		synchronized (server.api) {
			return new ArrayList<>(server.api.users.get(uid).follows);
		}
	}

	/** The worker follows the job on another device. */
	public static void follow(StubServer server, long uid, long job) {
		synchronized (server.api) {
			// Inserted at index 0, ahead of the follows already there; WorkState.follow appends at
			// the end instead.
			server.api.users.get(uid).follows.add(0, job);
		}
	}

	/** The evaluations the server recorded, as "uid,job,content". */
	public static List<String> evaluations(StubServer server) {
		synchronized (server.api) {
			List<String> out = new ArrayList<>();
			for (JSONObject e : server.api.evaluations) {
				// optLong and optString give 0 and an empty string for missing keys, so a record
				// without a field still yields a line such as "10001,0,".
				out.add(e.optLong("uid") + "," + e.optLong("job") + "," + e.optString("content"));
			}
			return out;
		}
	}

	/** The worker has set no trades. */
	public static void clearTrades(StubServer server, long uid) {
		synchronized (server.api) {
			server.api.users.get(uid).trades.clear();
		}
	}
}
