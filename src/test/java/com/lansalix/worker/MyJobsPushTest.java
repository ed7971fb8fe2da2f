/*
 * Covers the worker's own job lists and push notifications. Opening job details records a browsing
 * history, newest first, which the history screen lists and opens. Taken jobs open their detail.
 * Both lists show the server's login refusal when no account is saved. A broadcast for an opened
 * notification starts the job's detail in a new task; a notification whose type is not a number
 * starts nothing.
 */
package com.lansalix.worker;

import static com.lansalix.worker.ShowJobsTest.awaitIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.lansalix.stub.JobFeedState;
import com.lansalix.worker.activity.WBrowsingHistoryActivity;
import com.lansalix.worker.activity.WProjectJobDetailActivity;
import com.lansalix.worker.activity.WReceivedJobsActivity;
import com.lansalix.worker.fragment.WWorkInfoFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Browsing history, taken jobs, and a job opened from a push notification. */
public class MyJobsPushTest extends AppTestCase {

	/**
	 * Only the id is passed; these details are opened just to be recorded.
	 */
	private static Intent detail(long id) {
		return new Intent().putExtra("id", id);
	}

	@Test
	public void openedJobsAreListedNewestFirst() {
		saveAccount();
		WMainActivity main = launch();
		open(WProjectJobDetailActivity.class, detail(3));
		await(() -> JobFeedState.history(server, UID).equals("[3]"));
		open(WProjectJobDetailActivity.class, detail(5));
		// The history is kept newest first on the server.
		await(() -> JobFeedState.history(server, UID).equals("[5, 3]"));

		// Tag "1" on the home tab opens the browsing history.
		tab(main, WWorkInfoFragment.class).findViewWithTag("1").performClick();
		Intent started = nextStarted();
		assertEquals(WBrowsingHistoryActivity.class.getName(), started.getComponent().getClassName());
		ListView jobs = list(open(WBrowsingHistoryActivity.class, null).getWindow().getDecorView(), R.id.lv_browsing_history);
		awaitIds(jobs, 5L, 3L);
		// Row index 1 is the older job, 3.
		tapRow(jobs, 1);
		assertEquals(3L, nextStarted().getLongExtra("id", 0));
	}

	@Test
	public void takenJobsOpenTheirDetail() {
		saveAccount();
		launch();
		ListView jobs = list(open(WReceivedJobsActivity.class, null).getWindow().getDecorView(), R.id.lv_works);
		// Job 9 is the only job this worker has taken.
		awaitIds(jobs, 9L);
		tapRow(jobs, 0);
		Intent started = nextStarted();
		assertEquals(WProjectJobDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(9L, started.getLongExtra("id", 0));
	}

	@Test
	public void myListsShowTheServersRefusalWhenLoggedOut() {
		open(WReceivedJobsActivity.class, null);
		await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		// Resetting the toast makes the second wait depend on the history screen's own refusal,
		// not the one left from the first screen.
		ShadowToast.reset();
		open(WBrowsingHistoryActivity.class, null);
		await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void anOpenedNotificationOpensItsJob() {
		// The category is the app's package, and the extra carries a JSON payload with the type
		// and job id as strings.
		Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory("com.lansalix.worker")
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\",\"projectJobId\":\"7\"}");
		RuntimeEnvironment.getApplication().sendBroadcast(opened);
		// Idling the main looper runs the receiver before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = nextStarted();
		assertEquals(WProjectJobDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(7L, started.getLongExtra("id", 0));
		// A new task is needed to start an activity from a receiver's context, and clear-top
		// reuses an open detail.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());

		// a type that is no number opens nothing
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(opened).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"\",\"projectJobId\":\"7\"}"));
		shadowOf(Looper.getMainLooper()).idle();
		// With an empty type, no activity is started.
		assertNull(nextStarted());
	}
}
