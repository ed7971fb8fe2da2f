/*
 * Drives the worker's certificate screens end to end. Two pictures are placed in the media store
 * and picked in the album, and uploading them finishes the add screen. The server's picture list
 * then holds the seeded certificate plus both uploads, and the restarted grid shows three cells.
 * Opening the newest in the gallery and deleting it leaves two, both in the grid and on the
 * server. The list activity is driven by hand through stop, restart, result and resume, in the
 * order the system would use while the gallery covers it.
 */
package com.lansalix.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.lansalix.photo.activity.AlbumActivity;
import com.lansalix.stub.ProfileState;
import com.lansalix.worker.activity.WCerGalleryActivity;
import com.lansalix.worker.activity.WCertificateActivity;
import com.lansalix.worker.activity.WCertificateAddActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Certificates listed, added from the picker and uploaded, viewed and deleted. */
public class CertificateTest extends AppTestCase {

	@Test
	public void addedFromThePickerUploadedListedAndDeleted() throws Exception {
		// The media store must be installed before images are added and before the album reads it.
		TestMediaStore.install();
		TestMediaStore.addImage("Camera", "a.jpg", 0xff304050);
		TestMediaStore.addImage("Camera", "b.jpg", 0xff506070);
		saveAccount();
		launch();
		ActivityController<WCertificateActivity> list = Robolectric.buildActivity(WCertificateActivity.class).setup();
		GridView grid = list.get().findViewById(R.id.myGrid);
		await(() -> grid.getAdapter() != null);
		// the seed's certificate, four cells across the screen
		assertEquals(1, grid.getAdapter().getCount());
		// Four cells share the screen width less 8dp of margin on each side; for example a
		// 320px-wide screen with dp8 at 8px gives (320 - 16) / 4 = 76px per cell.
		int width = (list.get().getResources().getDisplayMetrics().widthPixels - 2 * list.get().getResources().getDimensionPixelSize(R.dimen.dp8)) / 4;
		assertEquals(width, grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_view).getLayoutParams().width);

		// The picker opens from the certificate list, and the two ticks choose pictures 0 and 1 in
		// that order.
		AlbumActivity album = PhotoPickerTest.openAlbum(list.get());
		GridView pictures = album.findViewById(R.id.gv_image);
		PhotoPickerTest.tick(pictures, 0);
		PhotoPickerTest.tick(pictures, 1);
		album.findViewById(R.id.tv_compete).performClick();
		WCertificateAddActivity add = PhotoPickerTest.follow(WCertificateAddActivity.class);
		add.findViewById(R.id.tv_upload_pic).performClick();
		await(add::isFinishing);
		assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
		// Uploads are numbered in pick order under the worker's folder and follow the seeded
		// picture.
		assertEquals(Arrays.asList("img/cert1.jpg", "upload/" + UID + "/1.jpg", "upload/" + UID + "/2.jpg"), ProfileState.pictures(server, UID, true));
		// The activity is cycled through a stop and restart, so a reload on returning can show the
		// uploads; three cells means the seed plus two.
		list.pause().stop().restart().start().resume();
		await(() -> grid.getAdapter().getCount() == 3);

		// the newest opens in the gallery, which deletes it; back on the list (restarted, then the gallery's
		// result) the two others show
		grid.getAdapter().getView(2, null, grid).findViewById(R.id.image_view).performClick();
		// The gallery was started for a result, and the same intent is reused to build it and
		// later to deliver that result.
		Intent view = shadowOf(list.get()).getNextStartedActivityForResult().intent;
		// The list is paused and stopped first, as it would be while the gallery covers it.
		list.pause().stop();
		WCerGalleryActivity gallery = Robolectric.buildActivity(WCerGalleryActivity.class, view).setup().get();
		// Cell index 2 is the third of three, the second upload.
		assertEquals("第3张/共3张", text(gallery, R.id.top_bar_title));
		gallery.findViewById(R.id.top_bar_tool).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		// After the confirmed delete the gallery drops to two pictures, so the title becomes "2 of
		// 2".
		await(() -> "第2张/共2张".equals(text(gallery, R.id.top_bar_title)));
		gallery.findViewById(R.id.top_bar_back).performClick();
		list.restart().start();
		// The result is delivered after restart and before resume, matching the order Android uses
		// for onActivityResult.
		shadowOf(list.get()).receiveResult(view, Activity.RESULT_CANCELED, null);
		list.resume();
		// Pending requests are drained so the grid count reflects the reload that follows the
		// delete.
		awaitRequests();
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(2, ProfileState.pictures(server, UID, true).size());
	}
}
