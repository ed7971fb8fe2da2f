/*
 * Exercises the shared photo picker with five device images in two folders, opened from the
 * certificates screen. It ticks past the limit, drops a pick in preview, browses folders and
 * commits from one folder to the certificate add screen. follow, tick and openAlbum are static so
 * other tests reuse them. The selection lives in ImageSelector, which every picker screen reads
 * and changes, so openAlbum resets it before opening the album.
 */
package com.lansalix.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.lansalix.photo.activity.AlbumActivity;
import com.lansalix.photo.activity.FolderActivity;
import com.lansalix.photo.activity.FolderDetailActivity;
import com.lansalix.photo.activity.GalleryActivity;
import com.lansalix.photo.helper.ImageBucketQuery;
import com.lansalix.photo.helper.ImageSelector;
import com.lansalix.photo.model.Image;
import com.lansalix.worker.activity.WCertificateActivity;
import com.lansalix.worker.activity.WCertificateAddActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The photo picker over the device's pictures, from the album through preview and folders to the next screen. */
public class PhotoPickerTest extends AppTestCase {

	/** Opens the screen the app started last. */
	static <T extends Activity> T follow(Class<T> type) {
		// nextStarted takes the latest started intent, so follow must come right after the action
		// that starts the screen.
		Intent next = nextStarted();
		assertEquals(type.getName(), next.getComponent().getClassName());
		// setup takes the activity through create, start and resume, using the intent it was
		// started with.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Ticks a picture in a picker grid. */
	static void tick(GridView grid, int position) {
		// The toggle sits in a freshly built row view, so the click goes through the adapter's
		// listener for that position, not through a row on screen.
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.toggle_button).performClick();
	}

	/** The album, opened from the certificates screen's "add" popup. */
	static AlbumActivity openAlbum(WCertificateActivity certificates) {
		ImageSelector.reset();
		// a new process: the picker's folders are read from the device afresh
		ImageBucketQuery.loadBuckets(certificates, true);
		certificates.findViewById(R.id.tv_add_pic).performClick();
		// In this popup btn_camera leads to the album picker, as the follow call checks.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera).performClick();
		return follow(AlbumActivity.class);
	}

	@Test
	public void picksUpToTheLimitPreviewsAndCommitsToTheNextScreen() throws Exception {
		TestMediaStore.install();
		TestMediaStore.addImage("Camera", "c0.jpg", 0xff203040);
		String camera1 = TestMediaStore.addImage("Camera", "c1.jpg", 0xff304050);
		TestMediaStore.addImage("Camera", "c2.jpg", 0xff405060);
		String screenshot0 = TestMediaStore.addImage("Screenshots", "s0.jpg", 0xff506070);
		TestMediaStore.addImage("Screenshots", "s1.jpg", 0xff607080);

		saveAccount();
		launch();
		AlbumActivity album = openAlbum(open(WCertificateActivity.class, null));
		GridView all = album.findViewById(R.id.gv_image);
		// All five added images appear in one grid before any folder is chosen.
		assertEquals(5, all.getAdapter().getCount());
		for (int i = 0; i < 5; i++) {
			// Ticking all five goes over the limit of four, so the fifth tick is refused with a
			// toast.
			tick(all, i);
		}
		assertEquals("最多只能选择4张图片", ShadowToast.getTextOfLatestToast());

		// preview: drop the first pick, back to the album with three
		album.findViewById(R.id.tv_preview).performClick();
		GalleryActivity preview = follow(GalleryActivity.class);
		// In preview the tool button removes the picture shown, leaving three, and the title
		// counts from the first of those.
		preview.findViewById(R.id.top_bar_tool).performClick();
		assertEquals("第1张/共3张", text(preview, R.id.top_bar_title));
		preview.findViewById(R.id.top_bar_back).performClick();
		album = follow(AlbumActivity.class);
		// Going back from the preview opens the album again, whose button counts 3 of the 4
		// allowed.
		assertEquals("完成(3/4)", text(album, R.id.tv_compete));

		// the folders, newest first; in Camera untick the newest, then commit
		album.findViewById(R.id.top_bar_back).performClick();
		GridView folders = follow(FolderActivity.class).findViewById(R.id.fileGridView);
		assertEquals(2, folders.getAdapter().getCount());
		View camera = folders.getAdapter().getView(1, null, folders);
		folders.getAdapter().getView(0, null, folders);
		camera.findViewById(R.id.file_image).performClick();
		// Clicking a folder cover shows its choose_back overlay before the folder screen opens.
		assertEquals(View.VISIBLE, camera.findViewById(R.id.choose_back).getVisibility());
		FolderDetailActivity folder = follow(FolderDetailActivity.class);
		GridView pictures = folder.findViewById(R.id.showallphoto_myGrid);
		assertEquals("Camera", text(folder, R.id.top_bar_title));
		tick(pictures, 0);
		folder.findViewById(R.id.tv_complete).performClick();

		assertEquals(WCertificateAddActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The order of the selection is checked as well as its size: the screenshot comes before
		// the camera picture.
		assertEquals(2, ImageSelector.getSelectedImages().size());
		assertEquals(screenshot0, ((Image) ImageSelector.getSelectedImages().get(0)).getPath());
		assertEquals(camera1, ((Image) ImageSelector.getSelectedImages().get(1)).getPath());
	}
}
