/*
 * Walks the performance photos end to end against the stub server. First the certificates are
 * opened in their gallery. Then the performance list is shown empty, a cancelled camera changes
 * nothing, and a camera photo is added, previewed and uploaded. Finally the photo is opened in its
 * gallery and deleted. takePhoto opens the add popup, chooses the camera and returns the intent
 * the screen started for a result.
 */
package com.lansalix.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.lansalix.photo.activity.GalleryActivity;
import com.lansalix.photo.helper.ImageSelector;
import com.lansalix.stub.ProfileState;
import com.lansalix.worker.activity.WCerGalleryActivity;
import com.lansalix.worker.activity.WCertificateActivity;
import com.lansalix.worker.activity.WPerGalleryActivity;
import com.lansalix.worker.activity.WPerformanceActivity;
import com.lansalix.worker.activity.WPerformanceAddActivity;
import com.lansalix.worker.common.AppConstants;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Performance photos taken with the camera, uploaded, viewed and deleted. */
public class PerformanceTest extends AppTestCase {

	private static Intent takePhoto(Activity screen) {
		screen.findViewById(R.id.tv_add_pic).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photograph).performClick();
		return shadowOf(screen).getNextStartedActivityForResult().intent;
	}

	@Test
	public void photoTakenUploadedViewedAndDeleted() throws Exception {
		TestMediaStore.install();
		ImageSelector.reset();
		// These static fields keep their values across tests, so they are blanked before any
		// screen reads them.
		AppConstants.picPathsCsv = AppConstants.picIdsCsv = AppConstants.statusCsv = AppConstants.reviewsCsv = "";
		saveAccount();
		launch();
		// the certificates were looked at in their own gallery
		ActivityController<WCertificateActivity> certificates = Robolectric.buildActivity(WCertificateActivity.class).setup();
		GridView certificateGrid = certificates.get().findViewById(R.id.myGrid);
		await(() -> certificateGrid.getAdapter() != null);
		// The certificate gallery is visited first, so the cancelled-camera check below can show
		// its pictures do not end up in the performance list.
		certificateGrid.getAdapter().getView(0, null, certificateGrid).findViewById(R.id.image_view).performClick();
		Intent certificate = shadowOf(certificates.get()).getNextStartedActivityForResult().intent;
		Robolectric.buildActivity(WCerGalleryActivity.class, certificate).setup().get().findViewById(R.id.top_bar_back).performClick();

		// no performance photo yet
		ActivityController<WPerformanceActivity> list = Robolectric.buildActivity(WPerformanceActivity.class).setup();
		View none = list.get().findViewById(R.id.fl_have_no_picture);
		GridView photos = list.get().findViewById(R.id.myGrid);
		// Letting the list's request finish makes the empty-state view reflect the server's
		// answer, which has no pictures yet.
		awaitRequests();
		assertEquals(View.VISIBLE, none.getVisibility());

		// a cancelled camera lists nothing (not the certificates); a photo goes to the add screen, whose
		// preview shows it
		shadowOf(list.get()).receiveResult(takePhoto(list.get()), Activity.RESULT_CANCELED, null);
		// Idling the main looper runs whatever the cancelled result posted before the visibility
		// and adapter are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, none.getVisibility());
		assertNull(photos.getAdapter());
		Intent camera = takePhoto(list.get());
		TestMediaStore.writeJpeg(TestMediaStore.file(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 640, 480, 0xff00a000);
		shadowOf(list.get()).receiveResult(camera, Activity.RESULT_OK, null);
		// follow asserts that the next started screen is the add screen and builds it from that
		// intent. Clicking the grid's first item then starts the preview.
		WPerformanceAddActivity add = PhotoPickerTest.follow(WPerformanceAddActivity.class);
		((GridView) add.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
		GalleryActivity preview = PhotoPickerTest.follow(GalleryActivity.class);
		assertEquals("第1张/共1张", text(preview, R.id.top_bar_title));

		add.findViewById(R.id.tv_upload_pic).performClick();
		await(add::isFinishing);
		assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
		// The first upload for this user is stored as upload/<uid>/1.jpg. The recorded size
		// 160x120 is 640x480 divided by 4 on each side.
		String path = "upload/" + UID + "/1.jpg";
		assertEquals(Arrays.asList(path), ProfileState.pictures(server, UID, false));
		// sent at the size the screen shows (sampled down from 640x480)
		assertEquals("160x120", ProfileState.imageSize(server, path));

		ActivityController<WPerformanceActivity> again = Robolectric.buildActivity(WPerformanceActivity.class).setup();
		GridView grid = again.get().findViewById(R.id.myGrid);
		await(() -> grid.getAdapter() != null);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_view).performClick();
		Intent view = shadowOf(again.get()).getNextStartedActivityForResult().intent;
		// The list is paused and stopped while the gallery is in front, then restarted, given the
		// result and resumed, in the order a real return would follow.
		again.pause().stop();
		WPerGalleryActivity gallery = Robolectric.buildActivity(WPerGalleryActivity.class, view).setup().get();
		gallery.findViewById(R.id.top_bar_tool).performClick();
		// Deleting needs confirmation: the tool button only opens a dialog, and its OK sends the
		// delete, after which the gallery finishes.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		await(gallery::isFinishing);
		assertTrue(ProfileState.pictures(server, UID, false).isEmpty());
		again.restart().start();
		// The result comes back as cancelled. The empty view after resume reflects the server,
		// which no longer holds the photo.
		shadowOf(again.get()).receiveResult(view, Activity.RESULT_CANCELED, null);
		again.resume();
		awaitRequests();
		assertEquals(View.VISIBLE, again.get().findViewById(R.id.fl_have_no_picture).getVisibility());
	}
}
