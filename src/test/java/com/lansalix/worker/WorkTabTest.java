/*
 * Exercises the work tab's job list against server data seeded through WorkState. ids() turns the
 * adapter's item ids into a string, so a test can compare a whole list in order. drag() feeds raw
 * touch events to the pull layout, which pages forward or refreshes the list. Tests switch status
 * filters by clicking the tab's headers. They pass the detail screen's result back by hand with
 * receiveResult to watch rows leave.
 */
package com.lansalix.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.lansalix.stub.WorkState;
import com.lansalix.worker.activity.WEvaluateActivity;
import com.lansalix.worker.activity.WLoginActivity;
import com.lansalix.worker.activity.WProjectJobDetailActivity;
import com.lansalix.worker.fragment.WOrderFragment;

import java.time.Duration;

import org.junit.Test;

/** The work tab, my jobs by status, with paging, refresh, the unread badge and the row actions. */
public class WorkTabTest extends AppTestCase {

	static View workTab(WMainActivity main) {
		main.findViewById(R.id.ll_job).performClick();
		return tab(main, WOrderFragment.class);
	}

	/** The ids of the rows shown, e.g. "3 5". */
	static String ids(ListView list) {
		StringBuilder ids = new StringBuilder();
		// With no adapter the loop never runs and the result is "".
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			ids.append(i > 0 ? " " : "").append(list.getAdapter().getItemId(i));
		}
		return ids.toString();
	}

	/** Drags a finger down (dy > 0) or up over the pull-to-refresh layout, then lets the tip settle. */
	private static void drag(View layout, float dy) {
		long t = SystemClock.uptimeMillis();
		// All events share downTime t, and the finger starts at (100, 300).
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves of dy/10 each: with dy = -400 the y goes 260, 220, … down to -100.
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 10, 0));
		}
		// The up event lands at 300 + dy, 20 ms after the down.
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
	}

	@Test
	public void listsMyJobsByStatusAndOpensThem() throws Exception {
		WorkState.copyJob(server, 1, 13); // 11 open jobs in the city: two pages
		WorkState.join(server, UID, 1);
		saveAccount();
		WMainActivity main = launch();
		View work = workTab(main);
		ListView jobs = list(work, R.id.lv_works);
		View pull = work.findViewById(R.id.refresh_view);
		// The first page holds ten jobs. The eleventh, job 10, arrives only after the upward drag
		// loads the next page, and the badge then shows 11.
		await(() -> ids(jobs).equals("13 6 12 1 5 3 11 2 7 4"));
		drag(pull, -400);
		await(() -> ids(jobs).equals("13 6 12 1 5 3 11 2 7 4 10") && "11".equals(text(main, R.id.tv_un_read_num)));
		// Runs the main looper's tasks due within the next second before the refresh drag.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drag(pull, 400);
		// Pulling down reloads from the first page, so the paged-in job 10 drops out again.
		await(() -> ids(jobs).equals("13 6 12 1 5 3 11 2 7 4"));
		// Row 2 of "13 6 12 …" is job 12, which the detail intent must carry as "id".
		tapRow(jobs, 2);
		Intent detail = nextStarted();
		assertEquals(WProjectJobDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(12, detail.getLongExtra("id", 0));

		work.findViewById(R.id.ll_attention_job).performClick();
		await(() -> ids(jobs).equals("3"));
		// a lump-sum job (settlement 9) is paid by the job
		assertEquals("元/单", text(jobs.getAdapter().getView(0, null, jobs), R.id.tv_order_unit));
		work.findViewById(R.id.ll_no_complete_job).performClick();
		await(() -> ids(jobs).equals("1"));
		work.findViewById(R.id.ll_complete_job).performClick();
		// Each header shows only the jobs of its status: followed 3, unfinished 1, completed 9.
		await(() -> ids(jobs).equals("9"));
		View row = jobs.getAdapter().getView(0, null, jobs);
		assertEquals(main.getString(R.string.have_completed), text(row, R.id.tv_project_status));
		row.findViewById(R.id.tv_order_evaluate_num).performClick();
		Intent evaluate = nextStarted();
		assertEquals(WEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
		assertEquals(9, evaluate.getLongExtra("id", 0));
		row.findViewById(R.id.iv_order_state).performClick();
		detail = nextStarted();
		assertEquals(9, detail.getLongExtra("id", 0));
		// From a completed row, the status icon opens the detail with viewFlag 5.
		assertEquals(5, detail.getIntExtra("viewFlag", 0));
	}

	@Test
	public void aJobUnfollowedInItsDetailLeavesTheList() throws Exception {
		WorkState.follow(server, UID, 5);
		saveAccount();
		WMainActivity main = launch();
		View work = workTab(main);
		ListView jobs = list(work, R.id.lv_works);
		await(() -> jobs.getAdapter() != null && jobs.getAdapter().getCount() == 10);
		// from the recommended list (no other list shown yet)
		tapRow(jobs, 2);
		// Result code 2 from the detail removes the tapped row. Here that is row 2, job 1, and the
		// rest keep their order.
		shadowOf(main).receiveResult(nextStarted(), 2, null);
		assertEquals("6 12 5 3 11 2 7 4 10", ids(jobs));
		work.findViewById(R.id.ll_attention_job).performClick();
		await(() -> ids(jobs).equals("3 5"));
		tapRow(jobs, 1);
		shadowOf(main).receiveResult(nextStarted(), 2, null);
		// Likewise, row 1 of "3 5" is job 5, so only 3 remains.
		assertEquals("3", ids(jobs));
	}

	@Test
	public void loggedOutTheTabOffersLogin() {
		View work = workTab(launch());
		assertEquals(View.VISIBLE, work.findViewById(R.id.ll_login).getVisibility());
		assertEquals(View.GONE, work.findViewById(R.id.refresh_view).getVisibility());
		work.findViewById(R.id.tv_login).performClick();
		assertEquals(WLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
