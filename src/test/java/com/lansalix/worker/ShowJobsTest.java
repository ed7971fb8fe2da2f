/*
 * Drives the jobs list for one trade, opened with jobId 2, comparing item ids after each step. The
 * steps are its filters, sort order, start-date picker, pull to refresh, paging and the tap to a
 * job's detail. pull makes a drag on the refresh layout, ids reads every adapter item id, and
 * awaitIds waits until they equal the expected order. The search and nearby tests use these three
 * helpers too.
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

import com.lansalix.stub.JobFeedState;
import com.lansalix.worker.activity.WProjectJobDetailActivity;
import com.lansalix.worker.activity.WShowJobsActivity;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs of a trade, with filters, paging and refresh by pulls, and a row to its detail. */
public class ShowJobsTest extends AppTestCase {

	/** A finger pull on a PullToRefreshLayout: down refreshes, up loads more. */
	static void pull(View layout, boolean down) {
		// Advances the main looper one second before the gesture, so work posted by the previous
		// step runs first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Each of the eight moves covers 40 dp scaled by density. At density 1.5 that is 60 px a
		// step and 480 px in all, down for a refresh and up for more.
		float step = (down ? 40 : -40) * layout.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		// All events share the down time t and start at x 100, y 400. Moves step by 10 ms, and the
		// up comes at t+100 at the final position.
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		for (int i = 1; i <= 8; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 400 + i * step, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400 + 8 * step, 0));
	}

	static List<Long> ids(ListView list) {
		List<Long> ids = new ArrayList<>();
		// The null check in the loop condition gives an empty list before any adapter is set, so
		// awaitIds can poll from the start.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			ids.add(list.getAdapter().getItemId(i));
		}
		return ids;
	}

	static void awaitIds(ListView list, Long... expected) {
		// List.of keeps the order, so the ids must match in sequence, not just as a set.
		await(() -> ids(list).equals(List.of(expected)));
	}

	@Test
	public void filtersPagesRefreshesAndOpensAJob() throws Exception {
		WShowJobsActivity screen = open(WShowJobsActivity.class, new Intent().putExtra("jobId", 2L));
		View root = screen.getWindow().getDecorView();
		ListView jobs = list(root, R.id.lv_jobs);
		// the trade's jobs in the default city, newest first
		awaitIds(jobs, 6L, 1L, 2L, 7L);
		assertEquals("装修工", text(root, R.id.top_bar_title));

		// work type: the chosen trade (油漆工, id 202), then all again
		root.findViewById(R.id.ll_worktype).performClick();
		ListView types = root.findViewById(R.id.lv_work_type);
		await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
		tapRow(types, 1);
		awaitIds(jobs, 2L);
		assertEquals("油漆工", text(root, R.id.tv_worktype));
		root.findViewById(R.id.ll_worktype).performClick();
		root.findViewById(R.id.tv_job_all).performClick();
		awaitIds(jobs, 6L, 1L, 2L, 7L);

		// settlement by week, then all again ordered by salary
		root.findViewById(R.id.ll_settlement).performClick();
		root.findViewById(R.id.tv_week).performClick();
		awaitIds(jobs, 2L, 7L);
		assertEquals("周结", text(root, R.id.tv_settlement));
		root.findViewById(R.id.ll_settlement).performClick();
		root.findViewById(R.id.tv_all).performClick();
		awaitIds(jobs, 6L, 1L, 2L, 7L);
		root.findViewById(R.id.ll_rank).performClick();
		root.findViewById(R.id.tv_salary).performClick();
		// Ordered by salary, job 2 comes first, which the date step below relies on.
		awaitIds(jobs, 2L, 6L, 7L, 1L);

		// start date: the day job 2 starts on (the date view's days begin at 00:00 UTC)
		long start = ((JSONObject) jobs.getAdapter().getItem(0)).getLong("job_start_time");
		ZoneId shanghai = ZoneId.of("Asia/Shanghai");
		// Today's time is cut to a whole UTC day, and both it and the start become Shanghai
		// calendar dates. The days between them give the tag of the picker cell: a start two
		// Shanghai days after that midnight gives 2.
		long day = ChronoUnit.DAYS.between(Instant.ofEpochMilli(System.currentTimeMillis() / 86400000L * 86400000L)
				.atZone(shanghai).toLocalDate(), Instant.ofEpochMilli(start).atZone(shanghai).toLocalDate());
		root.findViewById(R.id.ll_starttime).performClick();
		View cell = root.findViewById(R.id.dv_start_time).findViewWithTag((int) day);
		cell.performClick();
		root.findViewById(R.id.tv_start_time_ok).performClick();
		awaitIds(jobs, 2L);
		root.findViewById(R.id.ll_starttime).performClick();
		// Tapping the same cell again clears the date and brings back the salary-ordered list.
		cell.performClick();
		root.findViewById(R.id.tv_start_time_ok).performClick();
		awaitIds(jobs, 2L, 6L, 7L, 1L);

		// pull down shows what was published since; pull up adds the next page, then the bottom
		JobFeedState.publishCopies(server, 1, 100, 7);
		View refresh = root.findViewById(R.id.refresh_view);
		pull(refresh, true);
		awaitIds(jobs, 2L, 6L, 7L, 106L, 105L, 104L, 103L, 102L, 101L, 100L);
		pull(refresh, false);
		awaitIds(jobs, 2L, 6L, 7L, 106L, 105L, 104L, 103L, 102L, 101L, 100L, 1L);
		pull(refresh, false);
		// One more pull up finds nothing, and the list stays at 11 rows.
		await(() -> "已经到底了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(11, jobs.getAdapter().getCount());

		tapRow(jobs, 1);
		Intent detail = nextStarted();
		assertEquals(WProjectJobDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(6L, detail.getLongExtra("id", 0));
		// Row 1 is job 6. The default of -1 makes a missing distance extra fail the comparison
		// with the row's distance.
		assertEquals(((JSONObject) jobs.getAdapter().getItem(1)).getLong("distance"), detail.getLongExtra("distance", -1));
	}
}
