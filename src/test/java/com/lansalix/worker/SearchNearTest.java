/*
 * Tests search and the nearby jobs list against the stub job feed. The search test checks the
 * empty-input toast, keyword results, paging, the history kept under SEARCH_HISTORY in
 * preferences, and clearing it. The near test reports a location fix and checks that jobs come
 * back ordered by distance, with the farthest on the second page. Both use ShowJobsTest's pull,
 * ids and awaitIds helpers.
 */
package com.lansalix.worker;

import static com.lansalix.worker.HomeTabTest.homeTab;
import static com.lansalix.worker.ShowJobsTest.awaitIds;
import static com.lansalix.worker.ShowJobsTest.ids;
import static com.lansalix.worker.ShowJobsTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lansalix.core.util.PrefsUtils;
import com.lansalix.map.LocationHelper;
import com.lansalix.worker.activity.WNearWorksActivity;
import com.lansalix.worker.activity.WProjectJobDetailActivity;
import com.lansalix.worker.activity.WSearchActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Search with its history, and jobs near me. */
public class SearchNearTest extends AppTestCase {

	@Test
	public void searchKeepsHistoryAndOpensAResult() {
		View home = homeTab(launch());
		home.findViewById(R.id.top_bar_tool).performClick();
		WSearchActivity screen = startedScreen(WSearchActivity.class);
		View root = screen.getWindow().getDecorView();
		// With no stored history, the history frame stays hidden on first open.
		assertEquals(View.GONE, root.findViewById(R.id.fl_history).getVisibility());
		root.findViewById(R.id.tv_search).performClick();
		await(() -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()));

		// project, trade or address holding the words, newest first
		((EditText) root.findViewById(R.id.et_search)).setText(" 水电 ");
		// The surrounding spaces are trimmed, since the history later holds 水电 without them.
		root.findViewById(R.id.tv_search).performClick();
		ListView results = list(root, R.id.lv_search_content);
		awaitIds(results, 6L, 1L, 3L, 10L, 9L);
		// Row 2 of 6, 1, 3, 10, 9 is job 3, which the detail intent carries as its id.
		tapRow(results, 2);
		Intent detail = nextStarted();
		assertEquals(WProjectJobDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(3L, detail.getLongExtra("id", 0));

		// after a page more, other words are searched from their first result
		pull(root.findViewById(R.id.refresh_view), false);
		// One pull up loads a further page, and the next search must still start from its first
		// result, which the single 5 below confirms.
		awaitRequests();
		// the words are kept, newest first, and search again when tapped
		((EditText) root.findViewById(R.id.et_search)).setText("保洁");
		root.findViewById(R.id.tv_search).performClick();
		awaitIds(results, 5L);
		// Reopening search from home builds a new screen that reads the stored history.
		home.findViewById(R.id.top_bar_tool).performClick();
		screen = startedScreen(WSearchActivity.class);
		root = screen.getWindow().getDecorView();
		ListView history = root.findViewById(R.id.lv_history);
		assertEquals(View.VISIBLE, root.findViewById(R.id.fl_history).getVisibility());
		assertEquals(2, history.getAdapter().getCount());
		assertEquals("保洁", history.getAdapter().getItem(0));
		// Tapping the older entry refills the box and searches again with the same results.
		tapRow(history, 1);
		assertEquals("水电", text(root, R.id.et_search));
		awaitIds(list(root, R.id.lv_search_content), 6L, 1L, 3L, 10L, 9L);
		// History entries are joined with @@@, newest first.
		assertEquals("保洁@@@水电", PrefsUtils.getString(screen, "SEARCH_HISTORY", null));

		root.findViewById(R.id.tv_clear_history).performClick();
		assertEquals(View.GONE, root.findViewById(R.id.fl_history).getVisibility());
		// Clearing removes the key, so reading it back gives the null default.
		assertNull(PrefsUtils.getString(screen, "SEARCH_HISTORY", null));
	}

	@Test
	public void nearJobsAreMeasuredFromTheWorkersFix() throws Exception {
		// a fix at job 5's site
		reportFix(34.737, 113.685, null);
		// The fix arrives asynchronously, so the screen is opened only after LocationHelper holds
		// the latitude.
		await(() -> LocationHelper.getLatitude() == 34.737);

		WNearWorksActivity screen = open(WNearWorksActivity.class, null);
		View root = screen.getWindow().getDecorView();
		ListView jobs = list(root, R.id.lv_near_works);
		await(() -> ids(jobs).size() == 10);
		// Job 5 sits at the fix, so it comes first and its distance reads 0m.
		assertEquals(5L, jobs.getAdapter().getItemId(0));
		long last = -1;
		for (int i = 0; i < 10; i++) {
			long distance = ((JSONObject) jobs.getAdapter().getItem(i)).getLong("distance");
			// Each distance is at least the one before it, so the first page runs nearest first.
			assertTrue(distance >= last);
			last = distance;
		}
		assertEquals("0m", text(jobs.getAdapter().getView(0, null, jobs), R.id.tv_project_distance));

		// the farthest, in the other city, comes with the next page
		pull(root.findViewById(R.id.refresh_view), false);
		await(() -> ids(jobs).size() == 11);
		assertEquals(8L, jobs.getAdapter().getItemId(10));

		tapRow(jobs, 10);
		Intent detail = nextStarted();
		assertEquals(8L, detail.getLongExtra("id", 0));
		// The detail intent carries the row's distance along with its id.
		assertEquals(((JSONObject) jobs.getAdapter().getItem(10)).getLong("distance"), detail.getLongExtra("distance", 0));
	}
}
