/*
 * Lets tests add published jobs and read the jobs a worker has opened, both under the lock the
 * server's answers wait on.
 */
package com.lansalix.stub;

import org.json.JSONException;
import org.json.JSONObject;

/** The stub server's published jobs and the worker's viewing history. */
public final class JobFeedState {
	private JobFeedState() {
	}

	/** Publishes copies of a seeded job now, under new ids from firstId on. */
	public static void publishCopies(StubServer server, long jobId, long firstId, int count) throws JSONException {
		synchronized (server.api) {
			for (long id = firstId; id < firstId + count; id++) {
				// The seeded job is copied through its JSON text, so setting id and time below
				// leaves the seeded job itself unchanged.
				JSONObject copy = new JSONObject(server.api.jobs.get(jobId).toString());
				// Times rise by one second per copy: with firstId 500 and count 3, jobs 500, 501
				// and 502 get now, now+1 and now+2 in seconds.
				server.api.jobs.put(id, copy.put("id", id).put("time", System.currentTimeMillis() / 1000 + id - firstId));
			}
		}
	}

	/** The jobs whose detail the worker opened, newest first. */
	public static String history(StubServer server, long uid) {
		synchronized (server.api) {
			return server.api.users.get(uid).history.toString();
		}
	}
}
