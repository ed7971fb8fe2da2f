package com.lansalix.worker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.lansalix.stub.ServerState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J3: a fix from the location device reaches the server while logged in. */
public class LocationUploadTest extends AppTestCase {

	@Test
	public void aNewFixIsUploadedForTheLoggedInWorker() {
		saveAccount();
		launch();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(34.8);
		fix.setLongitude(113.7);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(fix);
		await(() -> ServerState.location(server, UID).equals("34.8,113.7"));
	}
}
