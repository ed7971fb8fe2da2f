/*
 * Checks the home tab of the main screen. After loading it shows the seeded news as self-turning
 * banners, a news line and a page of recommended jobs. A job row opens the job detail with the
 * row's id. Each entry opens its screen, and the followed-jobs entry sends a guest to login.
 * homeTab is shared with other tests that need the same fragment's view.
 */
package com.lansalix.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.lansalix.worker.activity.WLoginActivity;
import com.lansalix.worker.activity.WMyConcernActivity;
import com.lansalix.worker.activity.WNearWorksActivity;
import com.lansalix.worker.activity.WNewsActivity;
import com.lansalix.worker.activity.WProjectJobDetailActivity;
import com.lansalix.worker.activity.WShowJobsActivity;
import com.lansalix.worker.fragment.WWorkInfoFragment;

import org.junit.Test;

/** The home tab's banners, news strip and recommended jobs, and where its entries lead. */
public class HomeTabTest extends AppTestCase {

	/**
	 * Returns the root view of the WWorkInfoFragment tab of a launched main activity.
	 */
	static View homeTab(WMainActivity main) {
		return tab(main, WWorkInfoFragment.class);
	}

	@Test
	public void showsNewsAndRecommendedJobsAndOpensAJob() {
		View home = homeTab(launch());
		ListView jobs = list(home, R.id.lv_works);
		ViewPager banners = home.findViewById(R.id.vp_banner);
		// All four are awaited together because the job list, banners and news line fill from
		// separate replies.
		await(() -> jobs.getAdapter() != null && jobs.getAdapter().getCount() > 0
				&& banners.getAdapter() != null && text(home, R.id.tv_news).length() > 0);
		// the seed's four news items as banners that turn by themselves, and a page of jobs in the city
		assertEquals(4, banners.getAdapter().getCount());
		// Ten jobs is one page of the city's recommended jobs.
		assertEquals(10, jobs.getAdapter().getCount());
		// No swipe is made, so reaching item 1 shows the banners advance on their own.
		await(() -> banners.getCurrentItem() == 1);
		assertTrue(text(home, R.id.tv_banner_title).length() > 0);

		tapRow(jobs, 0);
		Intent detail = nextStarted();
		assertEquals(WProjectJobDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The default of -1 makes a missing "id" extra fail rather than match.
		assertEquals(jobs.getAdapter().getItemId(0), detail.getLongExtra("id", -1));
	}

	@Test
	public void entriesOpenTheirScreensAndLoginWhereNeeded() {
		View home = homeTab(launch());
		home.findViewById(R.id.ll_1).performClick();
		Intent trade = nextStarted();
		assertEquals(WShowJobsActivity.class.getName(), trade.getComponent().getClassName());
		// Entry ll_1 opens the trade list for trade 1.
		assertEquals(1, trade.getLongExtra("jobId", 0));
		home.findViewById(R.id.ll_news).performClick();
		assertEquals(WNewsActivity.class.getName(), nextStarted().getComponent().getClassName());
		home.findViewWithTag("2").performClick();
		assertEquals(WNearWorksActivity.class.getName(), nextStarted().getComponent().getClassName());
		home.findViewWithTag("3").performClick();
		// No account is saved in this test, so the followed-jobs entry (tag "3") leads to login.
		assertEquals(WLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void followedJobsOpenOnceLoggedIn() {
		saveAccount();
		homeTab(launch()).findViewWithTag("3").performClick();
		// With an account saved, the same tag opens the followed-jobs list directly.
		assertEquals(WMyConcernActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
