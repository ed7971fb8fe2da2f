/*
 * Checks start-up. Without an account, the splash shows until a five-second idle hides it, leaving
 * the tabs and uid 0. With a saved account, launch logs in at once, skips the splash and shows the
 * server's status on the button. When the login answer is held back, the tabs already shown switch
 * from their login prompts to the user's data once it arrives.
 */
package com.lansalix.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lansalix.stub.ServerState;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.fragment.WMyFragment;
import com.lansalix.worker.fragment.WOrderFragment;
import com.lansalix.worker.fragment.WWalletFragment;

import java.time.Duration;

import org.junit.Test;

/** The app opens on the splash, which hides, and a saved account logs in. */
public class StartTest extends AppTestCase {

	@Test
	public void splashHidesAfterTheCountdownAndShowsTheTabs() {
		WMainActivity main = launch();
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_start).getVisibility());
		// Five seconds of main-looper time lets the splash countdown end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(View.GONE, main.findViewById(R.id.rl_start).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main).getVisibility());
		assertEquals(0, AppConfig.getUid());
	}

	@Test
	public void savedAccountLogsInAndTheButtonShowsTheServersStatus() {
		// Status 1 on the server is what makes the button read 忙 below.
		ServerState.setStatus(server, UID, 1);
		saveAccount();
		WMainActivity main = launch();
		assertEquals(UID, AppConfig.getUid());
		assertEquals(MOBILE, AppConfig.user.getMobile());
		assertEquals(View.GONE, main.findViewById(R.id.rl_start).getVisibility());
		await(() -> "忙".equals(text(main, R.id.img_hear_form)));
	}

	@Test
	public void aLateAutoLoginReachesTheTabsAlreadyShown() {
		saveAccount();
		WMainActivity[] main = new WMainActivity[1];
		// While the block runs the server's answers are held, so the launcher starts and idles
		// with login still pending, and the wallet tab shows its login prompt.
		ServerState.holdAnswers(server, () -> {
			main[0] = startLauncher();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.VISIBLE, tab(main[0], WWalletFragment.class).findViewById(R.id.ll_login).getVisibility());
		});
		// The views are taken once the answers are released. The await checks both wallet and My
		// tab data before the login prompts are checked.
		View work = tab(main[0], WOrderFragment.class), wallet = tab(main[0], WWalletFragment.class), my = tab(main[0], WMyFragment.class);
		await(() -> "120.50".equals(text(wallet, R.id.tv_cur_wage)) && MOBILE.equals(text(my, R.id.tv_phone_number)));
		assertEquals(View.GONE, wallet.findViewById(R.id.ll_login).getVisibility());
		assertEquals(View.GONE, my.findViewById(R.id.ll_login).getVisibility());
		assertEquals(View.GONE, work.findViewById(R.id.ll_login).getVisibility());
		assertEquals(View.VISIBLE, work.findViewById(R.id.ll_project_job).getVisibility());
	}
}
