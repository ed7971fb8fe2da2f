/*
 * Checks the update prompt against the version code and expiry that the test server reports. Each
 * test sets the server's values, fetches the config and waits until the saved version code
 * matches. It then opens a screen that checks for an update. A newer version gets an offer whose
 * confirm button leads to an install intent for the downloaded package. An expired one gets a
 * forced dialog whose negative button ends the process.
 */
package com.lansalix.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.lansalix.worker.activity.WSettingActivity;
import com.lansalix.worker.common.AppConfig;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The update check against the server's version code, and the expiry that forces it. */
public class UpdateTest extends AppTestCase {

	/**
	 * The device's storage: mounted, with room for the download. The config fetch of the app's
	 * start ends first, or its answer, saved late, would undo the version a test sets.
	 */
	@Before
	public void mountStorage() {
		awaitRequests();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		// With 1 << 20 (1,048,576) blocks in total, free and available, the download finds room on
		// storage.
		ShadowStatFs.registerStats(downloads, 1 << 20, 1 << 20, 1 << 20);
	}

	/** The config as the next start of the app fetches it. */
	private static void awaitConfig(int versionCode) {
		// Returns only after the stored UPGRADING_WORKER_VERSION_CODE equals versionCode, so the
		// value is saved before any screen opens.
		AppConfig.fetchConfig();
		await(() -> AppConfig.getPreferences(RuntimeEnvironment.getApplication(), "CONFIG_COOKIE_KEY")
				.getInt("UPGRADING_WORKER_VERSION_CODE", 0) == versionCode);
	}

	@Test
	public void newerVersionIsDownloadedAndInstalled() {
		server.setWorkerVersionCode(2);
		awaitConfig(2);
		forbidExit();
		launch();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(offer).getMessage().toString().contains("当前版本仍然可以使用"));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file behind the install intent's data URI must hold exactly 65536 bytes.
		assertEquals(65536, new File(install.getData().getPath()).length());
	}

	@Test
	public void expiredVersionForcesTheUpdateAndExitLeaves() {
		server.setWorkerVersionCode(2);
		// An expiry of 1 turns the offer into the forced dialog whose text is asserted below.
		server.setWorkerExpires(1);
		awaitConfig(2);
		forbidExit();
		WSettingActivity settings = open(WSettingActivity.class, null);
		settings.findViewById(R.id.rl_version).performClick();
		AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(forced).getMessage().toString().contains("当前版本已不可使用"));
		forced.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		try {
			// The exit happens while the main looper's queued work runs. If idle() returns
			// normally, the app stayed and the test fails. The ExitException must carry status 0.
			shadowOf(Looper.getMainLooper()).idle();
			fail("the app stayed");
		} catch (ExitException e) {
			assertEquals(0, e.status);
		}
	}
}
