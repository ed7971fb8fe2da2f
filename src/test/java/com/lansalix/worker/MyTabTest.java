/*
 * Drives the worker's My tab through the main activity and checks what each action produces. A
 * saved account is launched and the tab is opened by clicking its bottom entry. Each test then
 * clicks rows or dialog items and checks the intents started, the texts shown and what the stub
 * server recorded. The avatar test answers the app's requests through the activity shadow in the
 * order the app makes them: album pick, crop, camera, crop. The trades test works on the
 * job-setting screen directly.
 */
package com.lansalix.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.lansalix.stub.ProfileState;
import com.lansalix.worker.activity.WCertificateActivity;
import com.lansalix.worker.activity.WMessageCenterActivity;
import com.lansalix.worker.activity.WSetJobActivity;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.fragment.WMyFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The My tab (with the gender and the message centre), the avatar and the trades. */
public class MyTabTest extends AppTestCase {

	/**
	 * Clicks the My entry in the main layout before looking up the WMyFragment view, so every test
	 * reaches the tab the way the user would.
	 */
	private static View myTab(WMainActivity main) {
		main.findViewById(R.id.ll_my).performClick();
		return tab(main, WMyFragment.class);
	}

	/**
	 * Clicks the view with the given id inside root and returns the next intent the app started,
	 * so each call uses up one started intent and two taps in a row give two separate intents.
	 */
	private static Intent tap(View root, int id) {
		root.findViewById(id).performClick();
		return nextStarted();
	}

	@Test
	public void showsTheWorkerAndItsRowsOpenTheirScreens() {
		saveAccount();
		View my = myTab(launch());
		RatingBar level = my.findViewById(R.id.rb_level);
		// The rating arrives asynchronously, so waiting for it to reach 4 also means the profile
		// has loaded before the text checks below.
		await(() -> level.getRating() == 4);
		assertEquals("男", text(my, R.id.tv_gender));
		assertEquals("WK8H3M2Q", text(my, R.id.tv_invitation_code));
		assertEquals(MOBILE, text(my, R.id.tv_phone_number));
		assertEquals("未认证", text(my, R.id.tv_validate_result));
		assertEquals("未绑定", text(my, R.id.tv_is_bind_recommend_code));

		assertEquals(WCertificateActivity.class.getName(), tap(my, R.id.ll_certificate).getComponent().getClassName());
		// The hot line row starts an intent whose data is a tel URI built from the service number.
		assertEquals(Uri.parse("tel:4001234567"), tap(my, R.id.ll_hot_line).getData());
		assertEquals("http", tap(my, R.id.ll_online_service).getData().getScheme());
		// The online-service row picks its target by what is installed. Without the package it
		// opens an http page. After a package of this name is installed into the shadow package
		// manager, the same row gives an mqqwpa URI.
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
		assertEquals("mqqwpa", tap(my, R.id.ll_online_service).getData().getScheme());

		// the message centre
		assertEquals(WMessageCenterActivity.class.getName(), tap(my, R.id.ll_my_message).getComponent().getClassName());
		// Opening the message centre directly checks its title apart from the intent above.
		assertEquals("消息中心", text(open(WMessageCenterActivity.class, null), R.id.top_bar_title));

		// the gender
		my.findViewById(R.id.ll_gender).performClick();
		// Picking the second option in the gender dialog changes the label, and the server records
		// the value 2.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_women).performClick();
		await(() -> "女".equals(text(my, R.id.tv_gender)));
		assertEquals(2, ProfileState.gender(server, UID));
	}

	@Test
	public void avatarFromTheCameraIsCroppedUploadedAndShown() throws Exception {
		// Installed before launch so the album and camera steps below have a media store to read
		// and write.
		TestMediaStore.install();
		saveAccount();
		WMainActivity main = launch();
		View my = myTab(main);
		ImageView head = my.findViewById(R.id.iv_head_picture);

		// a picture from the album is cropped too
		head.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album).performClick();
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Returning an album URI ending in 7 makes the app start a crop of that same image, as the
		// last path segment check shows.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent albumCrop = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("7", albumCrop.getData().getLastPathSegment());
		// a crop app that leaves out the bitmap changes nothing
		shadowOf(main).receiveResult(albumCrop, Activity.RESULT_OK, new Intent().putExtra("outputX", 100));

		head.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
		Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
		// The JPEG is written to the file behind the EXTRA_OUTPUT URI the app chose before the OK
		// result is sent with null data, so the app has to read the picture from that file.
		TestMediaStore.writeJpeg(TestMediaStore.file(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 300, 200, 0xff336699);
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
		// The camera picture handed to the crop is a file named after the user id, inside an
		// employer directory.
		assertTrue(crop.getData().getPath().endsWith("/employer/" + UID + ".jpg"));
		Bitmap cropped = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// The crop result carries a 100x100 bitmap in the data extra, and this is the image that
		// gets uploaded.
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		await(() -> AppConfig.user.getHeadImage() != null && !AppConfig.user.getHeadImage().isEmpty());
		// The stored head image is the server-relative path of the upload, not a full address.
		// resolveImageUrl turns it into the URL whose cached bitmap the view must show.
		assertEquals("upload/" + UID + "/1.jpg", AppConfig.user.getHeadImage());
		String url = AppConfig.resolveImageUrl(AppConfig.user.getHeadImage());
		// the view shows the picture loaded from there
		await(() -> head.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(url,
				ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) head.getDrawable()).getBitmap()));
	}

	@Test
	public void tradesAreShownChosenAndSaved() {
		saveAccount();
		launch();
		WSetJobActivity jobs = open(WSetJobActivity.class, null);
		View tiles = jobs.findViewById(R.id.root);
		// Tiles are tagged with their trade id as a long. The test waits for tile 502, which it
		// clicks later, before touching any tile.
		await(() -> tiles.findViewWithTag(502L) != null);
		// the worker's own trades are chosen; a 2xx trade pairs with its 4xx partner
		assertTrue(tiles.findViewWithTag(201L).isSelected());
		assertTrue(tiles.findViewWithTag(401L).isSelected());
		// Choosing 202 also selects its partner 402.
		tiles.findViewWithTag(202L).performClick();
		assertTrue(tiles.findViewWithTag(402L).isSelected());
		tiles.findViewWithTag(502L).performClick();
		// The saved list has neither 201 nor 401, so the preselected trades were not kept once the
		// new ones were chosen. The job count of 3 matches the three saved trades.
		jobs.findViewById(R.id.tv_set_job_ok).performClick();
		await(jobs::isFinishing);
		assertEquals("工种设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(202L, 402L, 502L), ProfileState.trades(server, UID));
		assertEquals(3, AppConfig.user.getJobCount());
	}
}
