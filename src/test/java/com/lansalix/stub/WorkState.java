/*
 * Lets the work-tab and listening tests add jobs and set a worker's joined jobs, follows and
 * trades, and read back what the app changed. Every method holds the lock on server.api, the lock
 * the server's answers wait on. Job copies go through their JSON text, so the seeded job itself is
 * never changed.
 */
package com.lansalix.stub;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/** The work tab and listening mode: reads and sets the stub server's jobs and the worker's. */
public final class WorkState {
	private WorkState() {
	}

	/** Adds a copy of a seeded job under a new id, published a minute ago. */
	public static void copyJob(StubServer server, long from, long id) throws Exception {
		synchronized (server.api) {
			JSONObject job = new JSONObject(server.api.jobs.get(from).toString()).put("id", id);
			// The time is in seconds: with now at 1,000,000 s the copy gets 999,940, one minute
			// earlier.
			server.api.jobs.put(id, job.put("time", System.currentTimeMillis() / 1000 - 60));
		}
	}

	public static void join(StubServer server, long uid, long job) {
		synchronized (server.api) {
			server.api.users.get(uid).joined.add(job);
		}
	}

	public static boolean joined(StubServer server, long uid, long job) {
		synchronized (server.api) {
			return server.api.users.get(uid).joined.contains(job);
		}
	}

	public static void follow(StubServer server, long uid, long job) {
		synchronized (server.api) {
			// Appended at the end, unlike JobDetailState.follow, which puts the job first.
			server.api.users.get(uid).follows.add(job);
		}
	}

	public static void setTrades(StubServer server, long uid, Long... trades) {
		synchronized (server.api) {
			// Wrapped in a new ArrayList because Arrays.asList is fixed in size, and
			// JobDetailState.clearTrades calls clear on this list.
			server.api.users.get(uid).trades = new ArrayList<>(Arrays.asList(trades));
		}
	}

	/** The status the worker last set: 0 listening or free, 1 busy. */
	public static int status(StubServer server, long uid) {
		synchronized (server.api) {
			return server.api.users.get(uid).status;
		}
	}
}
