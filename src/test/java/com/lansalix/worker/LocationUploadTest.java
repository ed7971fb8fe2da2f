/*
 * Checks that a new fix from the location device is uploaded for the logged-in worker, with the
 * server holding it as "lat,lng". The fix carries no city. The application is then sent two
 * low-memory calls in a row; no assertion follows them.
 */
package com.lansalix.worker;

import com.lansalix.stub.ServerState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A fix from the location device reaches the server while logged in. */
public class LocationUploadTest extends AppTestCase {

	@Test
	public void aNewFixIsUploadedForTheLoggedInWorker() {
		saveAccount();
		launch();
		reportFix(34.8, 113.7, null);
		await(() -> ServerState.location(server, UID).equals("34.8,113.7"));
		// the system may signal low memory more than once
		RuntimeEnvironment.getApplication().onLowMemory();
		RuntimeEnvironment.getApplication().onLowMemory();
	}
}
