/*
 * Drives the account screens under Robolectric against the stub server. Each test builds an
 * activity, types into its fields, taps its buttons, then runs the main looper until the server's
 * answer is handled. It then checks the toast, the next started intent, the saved preferences,
 * AppConfig's user and the account line AccountState reads from the server. Codes are taken from
 * the stub once the send button stops being clickable. Tests that need a user first save the
 * seeded account and launch the main screen, so auto-login sets it.
 */
package com.lansalix.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.lansalix.core.util.CryptoUtils;
import com.lansalix.core.util.PrefsUtils;
import com.lansalix.stub.AccountState;
import com.lansalix.worker.activity.WAssertHtmlActivity;
import com.lansalix.worker.activity.WBindBankCardFirActivity;
import com.lansalix.worker.activity.WBindRecommendCodeActivity;
import com.lansalix.worker.activity.WChangePhoneNumberActivity;
import com.lansalix.worker.activity.WLoginActivity;
import com.lansalix.worker.activity.WLogonActivity;
import com.lansalix.worker.activity.WLogonJobsActivity;
import com.lansalix.worker.activity.WRealNameAuthenticationActivity;
import com.lansalix.worker.activity.WResetPasswordActivity;
import com.lansalix.worker.activity.WSetPasswordActivity;
import com.lansalix.worker.activity.WSettingActivity;
import com.lansalix.worker.activity.WTwoCodeActivity;
import com.lansalix.worker.activity.WValidateLoginActivity;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.AppConstants;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in, registering, passwords, phone, real name, logout, recommend code, share. */
public class AccountTest extends AppTestCase {

	private static void type(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static String toast() {
		// Idles first, so a toast posted by the click just made has been shown before its text is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for the toast with this text (answers arrive on other threads). */
	private static void awaitToast(String text) {
		// Matches on exact text, so an earlier toast with the same text would end the wait at
		// once.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Taps the screen's send-code button and waits for the code the stub "sent" to the mobile. */
	private static String sendCode(Activity a, String mobile) {
		click(a, R.id.btn_validate);
		// Waits for both the stored code and the button turning unclickable, so the screen has
		// handled the send answer, not just the server.
		await(() -> server.validateCode(mobile) != null && !a.findViewById(R.id.btn_validate).isClickable());
		return server.validateCode(mobile);
	}

	/** Delivers an incoming SMS as the phone does: an SMS-DELIVER pdu (UCS2 body) in "pdus". */
	private static void receiveSms(String body) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		// The last header byte is the body's length in bytes; UTF-16BE uses two bytes per
		// character here, so a ten-character body writes 20.
		pdu.writeBytes(new byte[] { 0, 0x04, 8, (byte) 0x81, 0x01, (byte) 0x96, 0, 0, 0, 0x08,
				0x62, 0x10, 0x51, 0x21, 0x43, 0x65, 0x23, (byte) text.length });
		pdu.writeBytes(text);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		// The pdus extra holds an array with one byte array per message part, the form the
		// receiver reads.
		sms.putExtra("pdus", new Object[] { pdu.toByteArray() });
		RuntimeEnvironment.getApplication().sendBroadcast(sms);
		// Idling runs the app's receiver for the broadcast before the caller checks the filled
		// field.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void loggedIn() {
		// launch waits for the auto-login because a password is saved, so on return AppConfig.user
		// is set.
		saveAccount();
		launch();
	}

	@Test
	public void passwordLoginFromTheHearButtonSetsTheUserAndReturns111() {
		WMainActivity main = launch();
		main.findViewById(R.id.img_hear_form).performClick();
		Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(WLoginActivity.class.getName(), started.getComponent().getClassName());
		WLoginActivity login = Robolectric.buildActivity(WLoginActivity.class, started).setup().get();
		// Cleared first so the later assertion shows the login itself set all four flags back to
		// true.
		Arrays.fill(AppConstants.tabRefreshFlags, false);
		type(login, R.id.et_username, MOBILE);
		type(login, R.id.et_password, PASSWORD);
		click(login, R.id.btn_login);
		await(login::isFinishing);
		assertEquals(UID, AppConfig.getUid());
		// The plain password is stored, not its md5, because auto-login sends it again on the next
		// start.
		assertEquals(PASSWORD, PrefsUtils.getString(login, "pwd", null));
		assertEquals(MOBILE, PrefsUtils.getString(login, "waccount", null));
		assertEquals(UID, login.getSharedPreferences(PrefsUtils.prefsName, 0).getLong("uid", 0));
		assertTrue(Arrays.equals(new boolean[] { true, true, true, true }, AppConstants.tabRefreshFlags));
		// 111 is the result code the main screen started the login screen for, so it can react to
		// the login.
		assertEquals(111, shadowOf(login).getResultCode());
	}

	@Test
	public void passwordLoginChecksItsFieldsAndShowsTheServersMessage() {
		WLoginActivity login = open(WLoginActivity.class, null);
		click(login, R.id.btn_login);
		// Checks run in order: an empty mobile is rejected before the password is looked at.
		assertEquals("手机号不能为空", toast());
		type(login, R.id.et_username, MOBILE);
		// Three characters is below the 6 to 18 range, so this is refused before any request.
		type(login, R.id.et_password, "123");
		click(login, R.id.btn_login);
		assertEquals("密码长度为6到18位", toast());
		type(login, R.id.et_password, "654321");
		click(login, R.id.btn_login);
		// A wrong password does reach the server; its message is shown and the screen stays open.
		awaitToast("手机号或密码错误");
		assertFalse(login.isFinishing());
		// A uid of 0 means no user is logged in.
		assertEquals(0, AppConfig.getUid());
		// the top bar's tool opens registration
		click(login, R.id.top_bar_tool);
		assertEquals(WLogonActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void smsCodeLoginSetsTheUser() {
		ActivityController<WLoginActivity> login = Robolectric.buildActivity(WLoginActivity.class).setup();
		click(login.get(), R.id.tv_sms_validate_login);
		WValidateLoginActivity sms = Robolectric.buildActivity(WValidateLoginActivity.class, nextStarted()).setup().get();
		type(sms, R.id.et_phone_number, MOBILE);
		String code = sendCode(sms, MOBILE);
		// The wrong code is picked so it can never equal the real one: "1111" when the code is
		// "0000", otherwise "0000".
		type(sms, R.id.et_validate_code, code.equals("0000") ? "1111" : "0000");
		click(sms, R.id.tv_sms_login);
		awaitToast("验证码错误");
		type(sms, R.id.et_validate_code, code);
		click(sms, R.id.tv_sms_login);
		await(sms::isFinishing);
		assertEquals(UID, AppConfig.getUid());
		assertEquals(MOBILE, PrefsUtils.getString(sms, "waccount", null));
		// back on the login screen, which closes with the result the main screen waits for
		login.pause().resume();
		assertTrue(login.get().isFinishing());
		assertEquals(111, shadowOf(login.get()).getResultCode());
	}

	@Test
	public void registerWithTheCodeFromTheSmsThenPickTrades() {
		String mobile = "13900000001";
		WLogonActivity logon = open(WLogonActivity.class, null);
		click(logon, R.id.tv_protocol);
		Intent protocol = nextStarted();
		assertEquals(WAssertHtmlActivity.class.getName(), protocol.getComponent().getClassName());
		// The agreement text is opened as a bundled page named by the url extra.
		assertEquals("worker_protocol.html", protocol.getStringExtra("url"));

		type(logon, R.id.et_phone_number, mobile);
		String code = sendCode(logon, mobile);
		// The SMS body is the app's own sms_send_content text followed by the code, so the screen
		// can find the code in it and fill the field.
		receiveSms(logon.getString(R.string.sms_send_content) + code + "，5分钟内有效。");
		assertEquals(code, text(logon, R.id.et_validate_code));
		type(logon, R.id.et_password1, "abc123");
		type(logon, R.id.et_password2, "abc123");
		CheckBox agreed = logon.findViewById(R.id.cb_protocol);
		// With the agreement unchecked, registration stops with a toast before any request is
		// made.
		agreed.setChecked(false);
		click(logon, R.id.tv_set_job_ok);
		assertEquals("请先阅读并同意用户协议", toast());
		agreed.setChecked(true);
		click(logon, R.id.tv_set_job_ok);
		await(logon::isFinishing);
		Intent jobs = nextStarted();
		assertEquals(WLogonJobsActivity.class.getName(), jobs.getComponent().getClassName());
		long uid = jobs.getLongExtra("uid", 0);
		// A new account has no trades, an empty real name, is not authenticated and has no bound
		// code; the password is kept as md5, and registering logs no one in, so the uid stays 0.
		assertEquals(uid + " " + mobile + " " + CryptoUtils.md5("abc123") + " []  0 0", AccountState.account(server, mobile));
		assertEquals(0, AppConfig.getUid());

		WLogonJobsActivity trades = Robolectric.buildActivity(WLogonJobsActivity.class, jobs).setup().get();
		GridView grid = trades.findViewById(R.id.gv_job_2);
		// The trade grid fills only after the server's answer, so its adapter and first child are
		// awaited.
		await(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
		grid.getChildAt(0).findViewWithTag(201L).performClick();
		click(trades, R.id.tv_set_job_ok);
		await(trades::isFinishing);
		assertTrue(AccountState.account(server, mobile).contains(" [201, 401] "));
	}

	@Test
	public void resetForgottenPassword() {
		WResetPasswordActivity reset = open(WResetPasswordActivity.class, null);
		type(reset, R.id.et_phone_number, MOBILE);
		String code = sendCode(reset, MOBILE);
		type(reset, R.id.et_validate_code, code);
		type(reset, R.id.et_password1, "newpass1");
		type(reset, R.id.et_password2, "newpass2");
		click(reset, R.id.tv_reset_password);
		// The mismatch is caught on the screen before any request goes out.
		assertEquals("两次输入的密码不一致", toast());
		type(reset, R.id.et_password2, "newpass1");
		click(reset, R.id.tv_reset_password);
		awaitToast("密码设置成功");
		// The screen closes only after the looper's clock moves on past the success toast, so 600
		// ms are run through.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(reset.isFinishing());
		// The server stores only the md5 of the new password.
		assertTrue(AccountState.account(server, MOBILE).contains(" " + CryptoUtils.md5("newpass1") + " "));
	}

	@Test
	public void setPasswordWhileLoggedInKeepsWhatAutoLoginSends() {
		loggedIn();
		WSetPasswordActivity set = open(WSetPasswordActivity.class, null);
		assertTrue(text(set, R.id.tv_phone_number).contains(MOBILE));
		type(set, R.id.et_password1, "secret9");
		type(set, R.id.et_password2, "secret9");
		String code = sendCode(set, MOBILE);
		type(set, R.id.et_validate_code, code);
		click(set, R.id.tv_set_password);
		awaitToast("密码设置成功");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(set.isFinishing());
		assertEquals("secret9", PrefsUtils.getString(set, "pwd", null));
		// the next start logs in with what was stored
		AppConfig.user = null;
		launch();
		assertEquals(UID, AppConfig.getUid());
	}

	@Test
	public void changeBoundPhone() {
		loggedIn();
		String mobile = "13900000002";
		WChangePhoneNumberActivity change = open(WChangePhoneNumberActivity.class, null);
		assertTrue(text(change, R.id.tv_prompt).contains(MOBILE));
		type(change, R.id.et_phone_number, mobile);
		type(change, R.id.et_validate_code, sendCode(change, mobile));
		click(change, R.id.tv_complate);
		awaitToast("手机号更换成功");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(change.isFinishing());
		assertEquals(mobile, PrefsUtils.getString(change, "waccount", null));
		assertEquals(mobile, AppConfig.user.getMobile());
		// The server now finds the same uid under the new mobile.
		assertTrue(AccountState.account(server, mobile).startsWith(UID + " "));

		WChangePhoneNumberActivity offline = open(WChangePhoneNumberActivity.class, null);
		type(offline, R.id.et_phone_number, "13900000003");
		// Without a network the send fails, and the screen must make the button clickable and the
		// phone field editable again.
		shadowOf(offline.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
		click(offline, R.id.btn_validate);
		await(() -> offline.findViewById(R.id.btn_validate).isClickable() && offline.findViewById(R.id.et_phone_number).isEnabled());
	}

	@Test
	public void realNameCheckGoesOnToBindACard() {
		loggedIn();
		// The type extra of 1 makes the screen go on to card binding once the check passes.
		WRealNameAuthenticationActivity auth = open(WRealNameAuthenticationActivity.class, new Intent().putExtra("type", 1));
		type(auth, R.id.et_real_name, "张三");
		// Seventeen digits fail the local id check, so no request is made.
		type(auth, R.id.et_id_card, "41010219900101123");
		click(auth, R.id.tv_affirm);
		assertEquals("请输入正确的身份证", toast());
		type(auth, R.id.et_id_card, "410102199001011234");
		click(auth, R.id.tv_affirm);
		await(auth::isFinishing);
		assertEquals(WBindBankCardFirActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(AppConfig.user.isRealNameAuthenticated());
		assertEquals("张三", AppConfig.user.getRealName());
		// The line ends with the real name, authenticated 1 and no code bound 0.
		assertTrue(AccountState.account(server, MOBILE).endsWith(" 张三 1 0"));
	}

	@Test
	public void logOutThroughTheConfirmDialog() {
		loggedIn();
		WSettingActivity setting = open(WSettingActivity.class, null);
		click(setting, R.id.tv_exit);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_ok).performClick();
		// Logout clears the user and the saved password at once, so the next start does not log in
		// again.
		assertNull(AppConfig.user);
		assertNull(PrefsUtils.getString(setting, "pwd", null));
		assertEquals(WLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(setting.isFinishing());
	}

	@Test
	public void bindRecommendCode() {
		loggedIn();
		WBindRecommendCodeActivity bind = open(WBindRecommendCodeActivity.class, null);
		// The toast shows this is the worker's own code, which the screen refuses without asking
		// the server.
		type(bind, R.id.et_bind_code, "WK8H3M2Q");
		click(bind, R.id.tv_bind);
		assertEquals("不能输入自己的邀请码", toast());
		type(bind, R.id.et_bind_code, "EMP0000X");
		click(bind, R.id.tv_bind);
		// An unknown code reaches the server, and its message is shown.
		awaitToast("推荐码不存在");
		type(bind, R.id.et_bind_code, "EMP7K2Q1");
		click(bind, R.id.tv_bind);
		awaitToast("绑定成功");
		assertTrue(AppConfig.user.isRecommendCodeBound());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(bind.isFinishing());
		// The last field of the account line is code_bound, now 1.
		assertTrue(AccountState.account(server, MOBILE).endsWith(" 1"));
	}

	@Test
	public void shareSendsTheConfiguredText() {
		launch();
		// The share text comes from the config the app loads at launch, so it is awaited before
		// the share screen opens.
		await(() -> AppConfig.getConfig("SHARE_WORKER", null) != null);
		WTwoCodeActivity share = open(WTwoCodeActivity.class, null);
		click(share, R.id.tv_share);
		// The started intent wraps the send intent in EXTRA_INTENT, as a chooser does.
		Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(AppConfig.getConfig("SHARE_WORKER", null), send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/apk/app_worker.apk"));
	}
}
