/*
 * Checks that the place or city chosen by the worker is saved in preferences, shown on the home
 * tab and used by the job lists. A place can come from a search, from the history, from the
 * worker's own fix, or from the city list's letter bar. Results are passed back by hand from the
 * city screen to the location screen to the main activity, as the system would deliver them. Each
 * choice is proved by a trade list or the home list that holds only the job in 洛阳 (id 8).
 */
package com.lansalix.worker;

import static com.lansalix.worker.HomeTabTest.homeTab;
import static com.lansalix.worker.ShowJobsTest.awaitIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lansalix.core.util.PrefsUtils;
import com.lansalix.map.LocationHelper;
import com.lansalix.worker.activity.WChangeCityActivity;
import com.lansalix.worker.activity.WLocationActivity;
import com.lansalix.worker.activity.WShowJobsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The place or city the worker chooses is kept and the job lists ask for it. */
public class LocationCityTest extends AppTestCase {

	/** A fix in 洛阳 from the location device. */
	private static void fixInLuoyang() {
		// The helper waits until the location helper reports the fix's city before any screen
		// reads it.
		reportFix(34.6197, 112.4539, "洛阳市");
		await(() -> "洛阳市".equals(LocationHelper.getCity()));
	}

	/** The trade list of 装修 asks for the chosen city: only the job in 洛阳 is there. */
	private static void tradeListShowsLuoyang() {
		// Trade 2 is 装修, whose only job in 洛阳 has id 8.
		WShowJobsActivity jobs = open(WShowJobsActivity.class, new Intent().putExtra("jobId", 2L));
		awaitIds(list(jobs.getWindow().getDecorView(), R.id.lv_jobs), 8L);
	}

	private static String saved(String key) {
		return PrefsUtils.getString(RuntimeEnvironment.getApplication(), key, null);
	}

	/** The location screen, from the place on the home tab's top bar. */
	private static WLocationActivity location(View home) {
		home.findViewById(R.id.top_bar_back).performClick();
		// The place shown on the home tab's top bar opens the location screen.
		return startedScreen(WLocationActivity.class);
	}

	@Test
	public void aPlaceFoundOrFromHistoryBecomesTheLocation() {
		fixInLuoyang();
		View home = homeTab(launch());
		// The top bar still shows 郑州市 although the fix is in 洛阳市.
		assertEquals("郑州市", text(home, R.id.top_bar_back));
		WLocationActivity screen = location(home);
		View root = screen.getWindow().getDecorView();
		assertEquals("洛阳市", text(root, R.id.tv_city));

		((EditText) root.findViewById(R.id.et_search)).setText("涧西区");
		ListView places = root.findViewById(R.id.lv_search);
		await(() -> places.getAdapter() != null);
		assertEquals(View.VISIBLE, root.findViewById(R.id.ll_search).getVisibility());
		// The first search result is the place in the fixed city.
		assertEquals("洛阳市涧西区", ((TextView) places.getAdapter().getView(0, null, places)).getText().toString());
		tapRow(places, 0);
		assertTrue(screen.isFinishing());
		assertEquals(1, shadowOf(screen).getResultCode());
		// The saved location ends with the place name after an "@@" separator.
		assertTrue(saved("current_location").endsWith("@@洛阳市涧西区"));
		// The latitude is kept to compare after choosing the same place from the history.
		String lat = saved("current_lat");
		tradeListShowsLuoyang();

		// chosen again from the history
		PrefsUtils.putString(screen, "current_location", "郑州市");
		screen = location(home);
		ListView history = screen.findViewById(R.id.lv_history);
		assertEquals(1, history.getAdapter().getCount());
		tapRow(history, 0);
		assertEquals("洛阳市涧西区", saved("current_location"));
		// The history restores the latitude as well as the name.
		assertEquals(lat, saved("current_lat"));
		tradeListShowsLuoyang();

		// the worker's own place
		screen = location(home);
		screen.findViewById(R.id.tv_cur_location).performClick();
		assertEquals(1, shadowOf(screen).getResultCode());
		// Choosing the worker's own place saves the fix's city followed by a bracket, and the
		// fix's coordinates as strings.
		assertTrue(saved("current_location").startsWith("洛阳市("));
		assertEquals("34.6197", saved("current_lat"));
		assertEquals("112.4539", saved("current_log"));
	}

	@Test
	public void aCityFromTheLettersBecomesTheHomeTabsLocation() {
		reportFix(34.797, 114.307, "开封市");
		await(() -> "开封市".equals(LocationHelper.getCity()));
		WMainActivity main = launch();
		View home = homeTab(main);
		// The home list must have loaded once before the change, so the later wait sees the
		// reload.
		await(() -> list(home, R.id.lv_works).getAdapter() != null);
		WLocationActivity place = location(home);
		place.findViewById(R.id.tv_city).performClick();
		WChangeCityActivity screen = startedScreen(WChangeCityActivity.class);
		View root = screen.getWindow().getDecorView();
		// the located city, as a tap on it saves
		assertEquals("开封市", text(root, R.id.tv_location_city));
		ListView cities = root.findViewById(R.id.country_lvcountry);
		View bar = root.findViewById(R.id.sidrbar);
		// a touch on the letter L scrolls to the first city under L
		long t = SystemClock.uptimeMillis();
		// The bar's 26 letters each take 1/26 of its height; L is index 11, so 11.5/26 hits the
		// middle of its band, for example 230px on a 520px bar.
		float y = bar.getHeight() * (11.5f / 26);
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
		await(() -> cities.getFirstVisiblePosition() > 0);
		int first = cities.getFirstVisiblePosition();
		// The first visible row after the jump carries the "L" catalog header.
		assertEquals("L", text(cities.getAdapter().getView(first, null, cities), R.id.catalog));
		int luoyang = first;
		while (!text(cities.getAdapter().getView(luoyang, null, cities), R.id.title).equals("洛阳市")) {
			luoyang++;
		}
		tapRow(cities, luoyang);
		assertTrue(screen.isFinishing());
		assertEquals("洛阳市", saved("current_location"));

		// the result goes back through the location screen to the home tab, which asks for the city
		shadowOf(place).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
		assertTrue(place.isFinishing());
		shadowOf(main).receiveResult(place.getIntent(), shadowOf(place).getResultCode(), null);
		assertEquals("洛阳市", text(home, R.id.top_bar_back));
		// The home list then asks for the chosen city and shows only job 8.
		awaitIds(list(home, R.id.lv_works), 8L);
	}
}
