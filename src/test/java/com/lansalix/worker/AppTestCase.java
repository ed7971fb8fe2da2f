/*
 * Base class of every Robolectric test here. A @BeforeClass starts one StubServer for the whole
 * JVM and publishes its address; each @After stops the launched main screens, drains the app's
 * request executor and the picture loader's executors, removes every window, then resets
 * AppConfig's static state and the server. The helpers launch screens, look up views, wait while
 * pumping the main looper, and fake what a device does: taps, location fixes, a finished
 * pull-to-refresh and System.exit.
 */
package com.lansalix.worker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.lansalix.core.util.PrefsUtils;
import com.lansalix.stub.StubServer;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.AppConstants;
import com.lansalix.worker.widget.ZHBListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.net.URI;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part for tests: one stub server for the run (the setting worker.server points the app
 * at it before App starts), a fresh server state and app after each test, and a main looper that
 * runs while a test waits for the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	/** The seeded worker of stubs/server's data.json. */
	public static final String MOBILE = "13800000000", PASSWORD = "123456";
	/**
	 * The uid the seeded worker with MOBILE has on the server.
	 */
	public static final long UID = 10001;

	/**
	 * Static, so every test class in the JVM shares one server; null until the first startServer.
	 */
	protected static StubServer server;

	/**
	 * The stub server listens on the port of the setting (the pom reserves a free one), so the app's
	 * addresses agree with it whichever test loads AppConfig first; without the setting, on a free port.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		// Only the first test class starts the server; later classes reuse it.
		if (server == null) {
			String setting = System.getProperty("worker.server");
			// A setting with port 18080 makes the server listen on 18080; port 0 asks for any free
			// port.
			server = StubServer.start(setting == null ? 0 : URI.create(setting).getPort());
			// The setting is rewritten with the server's real address, so a free port chosen here
			// is what the app reads too.
			System.setProperty("worker.server", server.base());
		}
	}

	/** The launcher activities of this test: stopped after it, or their banners turn on into later tests. */
	private static final List<ActivityController<WMainActivity>> launched = new ArrayList<>();

	/**
	 * Each test ends with nothing left to draw: once the app's requests and picture loads have ended
	 * and their answers are handled, every window of the test is removed, so nothing of it is laid out
	 * in the next test's setup.
	 */
	@After
	public void resetAppAndServer() throws Exception {
		for (ActivityController<WMainActivity> main : launched) {
			main.pause().stop();
		}
		launched.clear();
		awaitRequests();
		awaitPictureLoads();
		for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
			WindowManagerGlobal.getInstance().removeView(window, true);
		}
		shadowOf(Looper.getMainLooper()).idle();
		// Drops the manager forbidExit installed, so later tests and the runner can exit normally.
		if (System.getSecurityManager() != null) {
			System.setSecurityManager(null);
		}
		AppConfig.executor.shutdownNow();
		AppConfig.initialized = false;
		AppConfig.user = null;
		// The flags go back to true, the state a test starts from; the login test clears them to
		// see that login sets them.
		Arrays.fill(AppConstants.tabRefreshFlags, true);
		server.reset();
	}

	/** Runs the main looper until the condition holds; requests answer on other threads. */
	public static void await(BooleanSupplier condition) {
		// Waits at most 15 seconds: each round checks the condition, idles the main looper and
		// sleeps 20 ms.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One more idle runs whatever the last handled answer posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the app's requests are answered and their answers handled. */
	public static void awaitRequests() {
		ThreadPoolExecutor requests = (ThreadPoolExecutor) AppConfig.executor;
		// The counts are equal only when every task given has finished, so nothing is queued or
		// running.
		await(() -> requests.getCompletedTaskCount() == requests.getTaskCount());
	}

	/** Waits until the picture loader's threads (its engine's executors) have run all they were given. */
	private static void awaitPictureLoads() throws Exception {
		// The loader's private engine field is read by reflection; it is null when the loader was
		// never set up, and then there is nothing to wait for.
		Field engine = ImageLoader.class.getDeclaredField("engine");
		engine.setAccessible(true);
		Object loads = engine.get(ImageLoader.getInstance());
		if (loads == null) {
			return;
		}
		List<ThreadPoolExecutor> executors = new ArrayList<>();
		// These are the engine's private executor fields, looked up by name on its class.
		for (String name : new String[] { "taskDistributor", "taskExecutor", "taskExecutorForCachedImages" }) {
			Field executor = loads.getClass().getDeclaredField(name);
			executor.setAccessible(true);
			executors.add((ThreadPoolExecutor) executor.get(loads));
		}
		await(() -> executors.stream().allMatch(e -> e.getCompletedTaskCount() == e.getTaskCount()));
	}

	/** The view of the main screen's tab of this type. */
	public static View tab(WMainActivity main, Class<? extends Fragment> type) {
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				// The first fragment of that type wins; AssertionError when the screen holds none.
				return fragment.getView();
			}
		}
		throw new AssertionError("no tab " + type.getSimpleName());
	}

	/** A returning user: the account and password the login screen saves. */
	public static void saveAccount() {
		PrefsUtils.putString(RuntimeEnvironment.getApplication(), "waccount", MOBILE);
		PrefsUtils.putString(RuntimeEnvironment.getApplication(), "pwd", PASSWORD);
	}

	/** Starts the launcher activity as Android does and, with a saved account, waits for the login. */
	public static WMainActivity launch() {
		WMainActivity activity = startLauncher();
		// Auto-login runs only with a saved password, so otherwise nothing is awaited and the user
		// may stay null.
		if (PrefsUtils.getString(activity, "pwd", null) != null) {
			await(() -> AppConfig.user != null);
		}
		return activity;
	}

	/** Starts the launcher activity as Android does. */
	public static WMainActivity startLauncher() {
		ActivityController<WMainActivity> main = Robolectric.buildActivity(WMainActivity.class).setup();
		// Kept so the @After can pause and stop it.
		launched.add(main);
		return main.get();
	}

	/** Starts a screen with its extras. */
	public static <T extends Activity> T open(Class<T> type, Intent extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// Extras are copied onto an explicit intent for the screen, so a null extras intent just
		// opens it plain.
		if (extras != null) {
			intent.putExtras(extras);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The screen the app started last, built from the intent it was started with. */
	public static <T extends Activity> T startedScreen(Class<T> type) {
		Intent intent = nextStarted();
		// Fails with the class that was started, so a wrong screen shows in the message.
		if (!intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("started " + intent.getComponent().getClassName());
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The next activity the app started, or null. */
	public static Intent nextStarted() {
		// Each call takes one intent off the application's queue, so two calls return two
		// successive starts.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** A list, or the list inside a ZHBListView. */
	public static ListView list(View root, int id) {
		View view = root.findViewById(id);
		// Inside a ZHBListView the list is taken by child position, so this depends on that view's
		// child order.
		return view instanceof ZHBListView ? (ListView) ((ZHBListView) view).getChildAt(2) : (ListView) view;
	}

	/** Taps a row as the user does. */
	public static void tapRow(ListView list, int position) {
		// The row view is built fresh by the adapter, not taken from the screen, and the item
		// click gets that view with the row's position and id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The location device reports a fix; a city, when given, is the address the fix carries. */
	public static void reportFix(double latitude, double longitude, String city) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		// The fix carries the current time, so the app does not see it as old.
		fix.setTime(System.currentTimeMillis());
		if (city != null) {
			Bundle address = new Bundle();
			address.putString("city", city);
			fix.setExtras(address);
		}
		LocationManager device = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// The shadow hands the fix to the listeners the app registered with the location service.
		shadowOf(device).simulateLocation(fix);
	}

	/**
	 * A finished pull on a SwipeRefreshLayout: the spinner shows and the listener the screen set
	 * runs (the pull's animation does not run here).
	 */
	public static void swipeRefresh(SwipeRefreshLayout layout) throws Exception {
		// The listener the screen set is private to SwipeRefreshLayout, so it is read by
		// reflection; it is called straight after the spinner is turned on.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		layout.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
	}

	/** Turns System.exit into an exception the test can see. */
	public static void forbidExit() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				// System.exit throws here instead of ending the JVM, so the test can catch it.
				throw new ExitException(status);
			}
		});
	}

	/**
	 * A SecurityException, so it leaves System.exit the same way a refused exit does, and the test
	 * can read the status.
	 */
	public static class ExitException extends SecurityException {
		public final int status;

		ExitException(int status) {
			super("System.exit(" + status + ")");
			this.status = status;
		}
	}
}
