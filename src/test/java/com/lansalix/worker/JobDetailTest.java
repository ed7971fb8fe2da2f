/*
 * Exercises the job detail screen and the screens it leads to: the picture gallery, sharing,
 * calling the employer, joining and leaving, following, rating a finished job and planning a route
 * to the site. Every detail is opened through a helper that waits until the scroll view is
 * visible, so later assertions see loaded data. Confirm dialogs are checked by their message
 * before being accepted. Server-side state is both arranged and checked through JobDetailState
 * with the test's UID.
 */
package com.lansalix.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.lansalix.stub.JobDetailState;
import com.lansalix.worker.activity.WEvaluateActivity;
import com.lansalix.worker.activity.WLoginActivity;
import com.lansalix.worker.activity.WMapRouteActivity;
import com.lansalix.worker.activity.WMyConcernActivity;
import com.lansalix.worker.activity.WPicGalleryActivity;
import com.lansalix.worker.activity.WProjectJobDetailActivity;
import com.lansalix.worker.activity.WSetJobActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The job detail and what it leads to. */
public class JobDetailTest extends AppTestCase {

	/**
	 * Waits until the scroll view is visible, which the test treats as the detail having loaded.
	 */
	private static WProjectJobDetailActivity detail(Intent extras) {
		WProjectJobDetailActivity detail = open(WProjectJobDetailActivity.class, extras);
		await(() -> detail.findViewById(R.id.sv_scroll).getVisibility() == View.VISIBLE);
		return detail;
	}

	private static WProjectJobDetailActivity detail(long id) {
		// A distance of 1500 is later shown as "1.5km" (1500 / 1000); parentJobId 2 goes with
		// every detail opened by id.
		return detail(new Intent().putExtra("id", id).putExtra("distance", 1500L).putExtra("parentJobId", 2));
	}

	private static boolean visible(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Taps the button of the confirm dialog shown last. */
	private static void confirm(String message) {
		// Checking the message first makes a different dialog fail the test instead of being
		// accepted by mistake.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_msg));
		dialog.findViewById(R.id.btn_ok).performClick();
	}

	private static boolean followed(WProjectJobDetailActivity detail) {
		ImageView logo = detail.findViewById(R.id.iv_concern_logo);
		// The follow state is read from the logo's drawable, compared by the resource it was
		// created from.
		return shadowOf(logo.getDrawable()).getCreatedFromResId() == R.drawable.new_project_detail_concern;
	}

	/**
	 * Waits rather than asserting at once, for toasts that arrive after a server reply.
	 */
	private static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void showsTheJobItsPicturesAndSharesIt() throws Exception {
		saveAccount();
		launch();
		WProjectJobDetailActivity detail = detail(1);
		assertEquals("活的详情", text(detail, R.id.top_bar_title));
		assertEquals("金水花园二期精装修", text(detail, R.id.tv_project_name));
		assertEquals("花园路88号", text(detail, R.id.tv_address));
		assertEquals("1.5km", text(detail, R.id.tv_distance));
		assertEquals("王经理", text(detail, R.id.tv_principal));
		assertEquals("共招聘5人,目前报名1人", text(detail, R.id.tv_project_people_num));
		assertEquals("我要加入", text(detail, R.id.tv_join));

		GridView pictures = detail.findViewById(R.id.gv_picture);
		assertEquals(2, pictures.getAdapter().getCount());
		View cell = pictures.getAdapter().getView(1, null, pictures).findViewById(R.id.image_view);
		// A width above 50px shows the cell was sized by the grid rather than left at zero.
		assertTrue(cell.getLayoutParams().width > 50);
		cell.performClick();
		Intent gallery = nextStarted();
		assertEquals(WPicGalleryActivity.class.getName(), gallery.getComponent().getClassName());
		// Tapping cell index 1 opens the gallery at the second of two pictures.
		assertEquals("第2张/共2张", text(open(WPicGalleryActivity.class, gallery), R.id.top_bar_title));

		detail.findViewById(R.id.ll_share_to_friend).performClick();
		// The share goes through a chooser, which carries the real ACTION_SEND intent in
		// EXTRA_INTENT.
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("金水区花园路88号需要水电工5人"));

		detail.findViewById(R.id.ll_inquiry).performClick();
		// Before joining, contacting the employer is refused with a toast.
		assertEquals("您还没有加入该项目，暂时不能联系该雇主", ShadowToast.getTextOfLatestToast());

		// followed elsewhere; a pull reloads the detail
		JobDetailState.follow(server, UID, 1);
		SwipeRefreshLayout refresh = detail.findViewById(R.id.srl_fresh);
		swipeRefresh(refresh);
		await(() -> !refresh.isRefreshing() && followed(detail));
	}

	@Test
	public void joinsCallsTheEmployerAndLeaves() {
		saveAccount();
		launch();
		WProjectJobDetailActivity detail = detail(1);
		detail.findViewById(R.id.tv_join).performClick();
		confirm("确定要加入这个活吗？");
		await(() -> visible(detail, R.id.tv_exit));
		assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
		// The join is checked on the server as well as in the now-visible exit button.
		assertTrue(JobDetailState.joined(server, UID).contains(1L));

		detail.findViewById(R.id.ll_inquiry).performClick();
		confirm("确定拨打雇主的电话吗？");
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Once joined, the same entry asks to confirm and then dials the employer's number.
		assertEquals("tel:13903710001", call.getDataString());

		detail.findViewById(R.id.tv_exit).performClick();
		confirm("确定要退出这个活吗？");
		await(() -> !JobDetailState.joined(server, UID).contains(1L) && visible(detail, R.id.tv_join));
		awaitToast("您已退出这个活");

		// Job 3 starts within 24 hours, which changes the exit warning.
		WProjectJobDetailActivity soon = detail(3);
		soon.findViewById(R.id.tv_join).performClick();
		confirm("确定要加入这个活吗？");
		await(() -> visible(soon, R.id.tv_exit));
		// A freshly opened detail of job 3 shows the joined state from the server, and its exit
		// asks with the credit warning.
		detail(3).findViewById(R.id.tv_exit).performClick();
		confirm("距开工已不足24小时，现在退出会影响您的信用等级，确定退出吗？");
	}

	@Test
	public void joiningAsksForLoginThenTrades() {
		// No account is saved yet, so join and follow both lead to login.
		WProjectJobDetailActivity guest = detail(1);
		guest.findViewById(R.id.tv_join).performClick();
		assertEquals(WLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		guest.findViewById(R.id.ll_contern).performClick();
		assertEquals(WLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

		// The worker now has no trades, so joining must first ask for them.
		JobDetailState.clearTrades(server, UID);
		saveAccount();
		launch();
		// Drains the intents started by earlier steps and by launch, so the next check sees only
		// the one from the join.
		while (nextStarted() != null) {
		}
		detail(1).findViewById(R.id.tv_join).performClick();
		assertEquals(WSetJobActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void followsAndUnfollowsAndTheFollowedListDropsAnUnfollowedJob() {
		saveAccount();
		launch();
		WProjectJobDetailActivity detail = detail(1);
		detail.findViewById(R.id.ll_contern).performClick();
		await(() -> followed(detail));
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		// The server's follow list holds job 1 first.
		assertEquals(1L, (long) JobDetailState.follows(server, UID).get(0));
		detail.findViewById(R.id.ll_contern).performClick();
		await(() -> !followed(detail));
		awaitToast("已取消关注");
		assertTrue(!JobDetailState.follows(server, UID).contains(1L));

		WMyConcernActivity followedJobs = open(WMyConcernActivity.class, null);
		View root = followedJobs.getWindow().getDecorView();
		ListView rows = list(root, R.id.lv_works);
		await(() -> rows.getAdapter() != null);
		// After job 1 is unfollowed, one followed job remains, job 3.
		assertEquals(1, rows.getAdapter().getCount());
		tapRow(rows, 0);
		Intent opened = shadowOf(followedJobs).getNextStartedActivityForResult().intent;
		assertEquals(3, opened.getLongExtra("id", 0));
		WProjectJobDetailActivity job3 = detail(opened);
		assertTrue(followed(job3));
		job3.findViewById(R.id.ll_contern).performClick();
		await(() -> !followed(job3));
		job3.findViewById(R.id.top_bar_back).performClick();
		assertTrue(job3.isFinishing());
		// Leaving after an unfollow finishes with result code 2.
		assertEquals(2, shadowOf(job3).getResultCode());
		shadowOf(followedJobs).receiveResult(opened, 2, null);
		// Given code 2, the followed list drops job 3 and, now empty, is hidden.
		assertEquals(View.GONE, rows.getVisibility());
	}

	@Test
	public void ratesTheEmployerOfAFinishedJob() {
		saveAccount();
		launch();
		WProjectJobDetailActivity detail = detail(9);
		assertTrue(visible(detail, R.id.tv_join));
		// On the finished job 9 the join button reads "评价" and opens the rating screen.
		assertEquals("评价", text(detail, R.id.tv_join));
		detail.findViewById(R.id.tv_join).performClick();
		Intent rate = nextStarted();
		assertEquals(9, rate.getLongExtra("id", 0));
		WEvaluateActivity evaluate = open(WEvaluateActivity.class, rate);
		evaluate.findViewById(R.id.btn_complete).performClick();
		// Completing with no ratings is refused, starting with the advance-payment rating.
		assertEquals("请评价有无预付款", ShadowToast.getTextOfLatestToast());
		((RatingBar) evaluate.findViewById(R.id.rb_has_advance)).setRating(4);
		((RatingBar) evaluate.findViewById(R.id.rb_cooperate_ability)).setRating(5);
		((RatingBar) evaluate.findViewById(R.id.rb_progress)).setRating(3);
		((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("按时结算");
		evaluate.findViewById(R.id.btn_complete).performClick();
		await(evaluate::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// The server stores a rating as worker id, job id and text joined by commas.
		assertEquals(UID + ",9,按时结算", JobDetailState.evaluations(server).get(0));
		assertEquals("已结束", text(detail(9), R.id.tv_over));
	}

	@Test
	public void plansDrivingTransitAndWalkingRoutesToTheSite() {
		launch();
		reportFix(34.75, 113.66, "郑州");

		detail(1).findViewById(R.id.ll_description_address).performClick();
		Intent site = nextStarted();
		assertEquals(WMapRouteActivity.class.getName(), site.getComponent().getClassName());
		// The site's latitude travels as a string, with the address and the city of the fix.
		assertEquals("34.7725", site.getStringExtra("lat"));
		assertEquals("花园路88号", site.getStringExtra("address"));
		assertEquals("郑州", site.getStringExtra("city"));

		WMapRouteActivity route = open(WMapRouteActivity.class, site);
		BaiduMap map = ((MapView) route.findViewById(R.id.map)).getMap();
		ListView steps = route.findViewById(R.id.lv_route_detail);
		String[] modes = {"步行", "驾车", "乘车"};
		// Walking has no button (0) because it is the mode shown on opening; driving and transit
		// are tapped.
		int[] buttons = {0, R.id.btn_drive, R.id.btn_transit};
		for (int i = 0; i < modes.length; i++) {
			if (buttons[i] != 0) {
				route.findViewById(buttons[i]).performClick();
			}
			// A Polyline overlay on the map marks that a route has been drawn.
			await(() -> map.getOverlays().stream().anyMatch(o -> o instanceof Polyline));
			route.findViewById(R.id.ll_detail).performClick();
			assertEquals(3, steps.getAdapter().getCount());
			String step = text(steps.getAdapter().getView(1, null, steps), R.id.tv_route_name);
			// The middle step starts with the mode's name and ends at the address; the message
			// shows the step on failure.
			assertTrue(step, step.startsWith(modes[i]) && step.endsWith("到达花园路88号"));
			assertEquals("到达花园路88号", text(steps.getAdapter().getView(2, null, steps), R.id.tv_route_name));
		}
		tapRow(steps, 2);
		// Tapping the last step opens the map's info window with the site's address.
		assertEquals("花园路88号", ((TextView) map.getInfoWindow().getView()).getText().toString());
	}
}
