/*
 * Checks the main screen's centre button and the status ring it opens. Login and trades are
 * required before the ring appears. Choosing listen makes the app poll for orders in the worker's
 * trades and city, list them newest first and read each aloud through the speech synthesizer. A
 * listed order can be replayed and joined. Choosing busy updates the server status. The ring is
 * driven by real touch events at offsets from its centre, as a user's finger would be.
 */
package com.lansalix.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.cloud.SpeechSynthesizer;
import com.lansalix.stub.WorkState;
import com.lansalix.worker.activity.WLoginActivity;
import com.lansalix.worker.activity.WSetJobActivity;
import com.lansalix.worker.common.AppConfig;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The centre button, the status ring, and listening mode reading new orders aloud. */
public class ListeningTest extends AppTestCase {

	/**
	 * The button is looked up inside its frame, which distinguishes it from the row buttons that
	 * share its id.
	 */
	private static View centreButton(WMainActivity main) {
		return main.findViewById(R.id.fl_hear_form).findViewById(R.id.img_hear_form);
	}

	/** Opens the status ring and taps it as a user does, (dx, dy) dp from its centre. */
	private static void choose(WMainActivity main, float dx, float dy) {
		centreButton(main).performClick();
		PopupWindow ring = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// One second of main-looper time lets the ring show and lay out before its size is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View top = ring.getContentView().findViewById(R.id.rl_top);
		float dp = main.getResources().getDisplayMetrics().density;
		// Offsets are in dp and converted to pixels; for example dy = 100 at density 1.5 lands
		// 150px below the centre.
		float x = top.getWidth() / 2f + dx * dp, y = top.getHeight() / 2f + dy * dp;
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point 50ms apart make a tap that the ring resolves by
		// position.
		top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		top.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static String spoken() {
		// The last text handed to the synthesizer, which the test reads as what was spoken.
		return SpeechSynthesizer.getSynthesizer().getLastText();
	}

	@Test
	public void listensReadsNewOrdersAndJoinsTheChosenOne() throws Exception {
		saveAccount();
		WMainActivity main = launch();
		// The status label is checked only after the server's status has arrived.
		awaitRequests(); // the server's status has arrived
		assertEquals("听", text(main, R.id.img_hear_form));
		choose(main, 0, 100); // the bottom of the ring: listen
		ListView orders = main.findViewById(R.id.lv_hear_form);
		// the jobs in the worker's trades and city, one a poll, the newest on top
		await(() -> WorkTabTest.ids(orders).equals("6 1 3"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_outer).getVisibility());
		// The count label matches the three listed orders.
		assertEquals("3", text(main, R.id.tv_hear_forms));
		assertTrue(spoken(), spoken().startsWith("叮咚,") && spoken().contains("惠济区天河路18号"));

		// Row index 1 is job 1; its speaker button replays that job's address.
		View row = orders.getAdapter().getView(1, null, orders);
		row.findViewById(R.id.img_hear_form).performClick();
		assertTrue(spoken(), spoken().contains("金水区花园路88号"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		row.findViewById(R.id.tv_add_job).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		// After a confirmed join, the listening panel closes.
		await(() -> main.findViewById(R.id.ll_outer).getVisibility() == View.GONE);
		assertTrue(WorkState.joined(server, UID, 1));
		assertEquals(main.getString(R.string.join_sucess), ShadowToast.getTextOfLatestToast());

		// a later session still speaks, and hears what was published since
		WorkState.copyJob(server, 3, 14);
		choose(main, 0, 100);
		assertEquals("您已进入听单模式", spoken());
		// Only job 14 is heard, so orders from the first session are not listed again.
		await(() -> WorkTabTest.ids(orders).equals("14"));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, main.findViewById(R.id.ll_outer).getVisibility());
		// The back key leaves listening mode and shows the main layout again, with both key
		// actions sent as a real press.
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main).getVisibility());
	}

	@Test
	public void centreButtonAsksForLoginThenTradesAndSetsBusy() {
		centreButton(launch()).performClick();
		// With no account saved, the centre button leads to login.
		assertEquals(WLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

		// An account with no trades is sent to choose them.
		WorkState.setTrades(server, UID);
		saveAccount();
		centreButton(launch()).performClick();
		assertEquals(WSetJobActivity.class.getName(), nextStarted().getComponent().getClassName());

		WorkState.setTrades(server, UID, 201L);
		WMainActivity main = launch();
		awaitRequests();
		// With one trade (201) the user's job count is 1 and the ring can open.
		assertEquals(1, AppConfig.user.getJobCount());
		assertEquals("听", text(main, R.id.img_hear_form));
		choose(main, -80, -50); // the left of the ring: busy
		assertEquals("忙", text(main, R.id.img_hear_form));
		// Busy is sent to the server as status 1.
		await(() -> WorkState.status(server, UID) == 1);
	}
}
