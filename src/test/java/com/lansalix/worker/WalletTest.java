/*
 * Drives the wallet screens through their UI against the test server and checks both the views and
 * the server's WalletState. Most tests save an account and launch the main activity first. They
 * reach the wallet tab through the bottom bar, and they open each further screen from the intent
 * the previous one fired. Results between activities are delivered by hand with receiveResult. A
 * pull-to-refresh reloads the tab so that changes made on the server become visible.
 */
package com.lansalix.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.lansalix.stub.WalletState;
import com.lansalix.worker.activity.SelectWithdrawModeActivity;
import com.lansalix.worker.activity.WAdvanceActivity;
import com.lansalix.worker.activity.WBankCardsActivity;
import com.lansalix.worker.activity.WBindBankCardFirActivity;
import com.lansalix.worker.activity.WBindBankCardSecActivity;
import com.lansalix.worker.activity.WBindingAccountActivity;
import com.lansalix.worker.activity.WLoginActivity;
import com.lansalix.worker.activity.WRealNameAuthenticationActivity;
import com.lansalix.worker.activity.WithdrawActivity;
import com.lansalix.worker.fragment.WWalletFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet tab, withdrawing, binding and removing cards, advance and the payout account. */
public class WalletTest extends AppTestCase {

	/** The wallet tab, opened from the bottom bar. */
	private static View wallet(WMainActivity main) {
		main.findViewById(R.id.ll_wallt).performClick();
		// Clicking only starts the fragment switch, so this waits until a WWalletFragment is
		// attached and has a view before the tab is looked up.
		await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WWalletFragment && f.getView() != null));
		return tab(main, WWalletFragment.class);
	}

	/** Pulls the wallet down and waits for the reload. */
	private static void pull(View wallet) throws Exception {
		SwipeRefreshLayout layout = wallet.findViewById(R.id.refresh_view);
		swipeRefresh(layout);
		// Returns once refreshing stops, so the values read next come from the reload, not the
		// earlier load.
		await(() -> !layout.isRefreshing());
	}

	private static String started() {
		// Throws NullPointerException when nothing was started (nextStarted can return null, as
		// tests below assert), so use it only where a start is expected.
		return nextStarted().getComponent().getClassName();
	}

	/**
	 * setText runs the field's text watchers, so input filtering applies as it would to typing,
	 * e.g. "00" becoming "0" below.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static void awaitToast(String text) {
		// Polls instead of asserting at once, for toasts that appear only after a server reply.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void walletShowsTheBalanceAndOpensVerificationAndWithdraw() {
		saveAccount();
		View wallet = wallet(launch());
		// The balance comes from the server, so only the first field is waited for. The other two
		// are read directly after it.
		await(() -> "120.50".equals(text(wallet, R.id.tv_cur_wage)));
		assertEquals("100", text(wallet, R.id.tv_can_raise_wage));
		assertEquals("300", text(wallet, R.id.tv_can_addvance_money));
		wallet.findViewById(R.id.rl_wallet_below_top).performClick();
		Intent check = nextStarted();
		assertEquals(WRealNameAuthenticationActivity.class.getName(), check.getComponent().getClassName());
		// While unverified, the top row opens verification with type 1. Withdraw then carries the
		// withdrawable 100 as "advance".
		assertEquals(1, check.getIntExtra("type", 0));
		wallet.findViewById(R.id.tv_withdraw_cash).performClick();
		Intent withdraw = nextStarted();
		assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
		assertEquals(100.0, withdraw.getDoubleExtra("advance", 0), 0);
	}

	@Test
	public void walletOffersLoginWhenLoggedOut() {
		View wallet = wallet(launch());
		assertEquals(View.VISIBLE, wallet.findViewById(R.id.ll_login).getVisibility());
		// Logged out, the login panel replaces the refreshable content.
		assertEquals(View.GONE, wallet.findViewById(R.id.refresh_view).getVisibility());
		wallet.findViewById(R.id.tv_login).performClick();
		assertEquals(WLoginActivity.class.getName(), started());
	}

	@Test
	public void verifiedTopRowOpensTheCardsOrBinding() throws Exception {
		WalletState.verify(server, UID);
		saveAccount();
		View wallet = wallet(launch());
		await(() -> "100".equals(text(wallet, R.id.tv_can_raise_wage)));
		wallet.findViewById(R.id.rl_wallet_below_top).performClick();
		assertEquals(WBankCardsActivity.class.getName(), started());

		// Emptying the server and reloading makes the same top row open binding. Withdraw then
		// refuses with a toast and starts nothing.
		WalletState.empty(server, UID);
		pull(wallet);
		assertEquals("0", text(wallet, R.id.tv_can_raise_wage));
		wallet.findViewById(R.id.rl_wallet_below_top).performClick();
		assertEquals(WBindBankCardFirActivity.class.getName(), started());
		wallet.findViewById(R.id.tv_withdraw_cash).performClick();
		assertEquals("您的可提现余额已不足", ShadowToast.getTextOfLatestToast());
		// A null here proves that no activity was started.
		assertEquals(null, nextStarted());
	}

	@Test
	public void withdrawToACardLowersTheWalletBalance() throws Exception {
		saveAccount();
		View wallet = wallet(launch());
		await(() -> "100".equals(text(wallet, R.id.tv_can_raise_wage)));
		wallet.findViewById(R.id.tv_withdraw_cash).performClick();
		WithdrawActivity withdraw = open(WithdrawActivity.class, nextStarted());
		// The 100 from the intent is shown with two decimals.
		assertEquals("本次可提现￥100.00，", text(withdraw, R.id.tv_cur_max_money));

		click(withdraw, R.id.tv_withdraw_type);
		// The picker is started for a result, and its intent is kept so the result goes back to
		// that same request.
		Intent pick = shadowOf(withdraw).getNextStartedActivityForResult().intent;
		SelectWithdrawModeActivity modes = open(SelectWithdrawModeActivity.class, pick);
		ListView list = modes.findViewById(R.id.lv_modes);
		await(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount()); // Alipay, the seeded card, a new card
		// Row 1 is the seeded card ending 3334. Picking it finishes the picker, and the result
		// delivered below shows the card and hides the account entry.
		tapRow(list, 1);
		assertTrue(modes.isFinishing());
		shadowOf(withdraw).receiveResult(pick, shadowOf(modes).getResultCode(), shadowOf(modes).getResultIntent());
		assertEquals("中国工商银行储蓄卡(3334)", text(withdraw, R.id.tv_withdraw_type));
		assertEquals(View.GONE, withdraw.findViewById(R.id.ll_pay_account).getVisibility());
		// chosen again, the list shows the card checked
		click(withdraw, R.id.tv_withdraw_type);
		SelectWithdrawModeActivity again = open(SelectWithdrawModeActivity.class, shadowOf(withdraw).getNextStartedActivityForResult().intent);
		ListView rows = again.findViewById(R.id.lv_modes);
		// Waits until all three rows exist, since getChildAt only sees the row views the ListView
		// has created.
		await(() -> rows.getChildCount() == 3);
		assertTrue(((CompoundButton) rows.getChildAt(1).findViewById(R.id.cb_check)).isChecked());

		type(withdraw, R.id.et_money, "30.5");
		click(withdraw, R.id.tv_sure);
		await(withdraw::isFinishing);
		assertEquals("后台正在抓紧给您提现", ShadowToast.getTextOfLatestToast());
		pull(wallet);
		// 100 − 30.5 = 69.50 withdrawable and 120.50 − 30.5 = 90 current wage, both read after the
		// reload.
		assertEquals("69.50", text(wallet, R.id.tv_can_raise_wage));
		assertEquals("90", text(wallet, R.id.tv_cur_wage));
	}

	@Test
	public void withdrawRefusesWhatItsChecksRefuseAndPaysToAlipay() {
		saveAccount();
		launch();
		// Opened directly with an advance of 100, so the checks run without the wallet tab.
		WithdrawActivity withdraw = open(WithdrawActivity.class, new Intent().putExtra("advance", 100.0D));
		click(withdraw, R.id.tv_sure);
		// Each click stops at the first failing check, in order: empty account, malformed account,
		// empty amount.
		assertEquals("支付宝账号不能为空", ShadowToast.getTextOfLatestToast());
		type(withdraw, R.id.et_account, "alipay");
		click(withdraw, R.id.tv_sure);
		assertEquals("请输入正确的支付宝账号", ShadowToast.getTextOfLatestToast());
		type(withdraw, R.id.et_account, "13900000000");
		click(withdraw, R.id.tv_sure);
		assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
		type(withdraw, R.id.et_money, "0");
		// After "0", typing "00" must still leave "0", because the amount field drops the extra
		// leading zero.
		type(withdraw, R.id.et_money, "00");
		assertEquals("0", text(withdraw, R.id.et_money));
		type(withdraw, R.id.et_money, "100.01");
		click(withdraw, R.id.tv_sure);
		// 100.01 is one cent over the 100 allowed.
		assertEquals("输入金额超过可提现金额", ShadowToast.getTextOfLatestToast());
		// The server's value is unchanged after every refused click, so none of them reached it.
		assertEquals(10000, WalletState.withdrawable(server, UID));

		// The all button fills in the whole amount, and afterwards the server has nothing left to
		// withdraw.
		click(withdraw, R.id.tv_all_withdraw);
		click(withdraw, R.id.tv_sure);
		await(withdraw::isFinishing);
		assertEquals(0, WalletState.withdrawable(server, UID));
	}

	@Test
	public void bindingACardAddsItToTheList() {
		WalletState.verify(server, UID);
		saveAccount();
		launch();
		WBindBankCardFirActivity first = open(WBindBankCardFirActivity.class, null);
		assertEquals("张三", text(first, R.id.tv_name));
		type(first, R.id.et_num, "6228480012345678901");
		click(first, R.id.tv_next);
		await(first::isFinishing);
		WBindBankCardSecActivity second = open(WBindBankCardSecActivity.class, nextStarted());
		// The second step shows the bank and card kind that the 19-digit number resolves to.
		assertEquals("中国农业银行(储蓄卡)", text(second, R.id.tv_card_type));
		type(second, R.id.et_phone_num, MOBILE);
		click(second, R.id.tv_next);
		await(second::isFinishing);
		awaitToast("银行卡已成功绑定");
		// The server keeps cards as a comma-joined list, with the new one after the seeded card.
		assertEquals("6222021001112223334,6228480012345678901", WalletState.cards(server, UID));

		WBankCardsActivity cards = open(WBankCardsActivity.class, nextStarted());
		ListView list = cards.findViewById(R.id.lv_bind_card);
		await(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("中国农业银行", text(row, R.id.tv_bank_name));
		// Only the last four digits, 8901, stay visible. The other groups are masked and
		// tab-separated.
		assertEquals("****\t****\t****\t8901", text(row, R.id.tv_card_num));
	}

	@Test
	public void bindingRefusesBadAndBoundNumbersAndAnUnagreedProtocol() {
		WalletState.verify(server, UID);
		saveAccount();
		launch();
		WBindBankCardFirActivity first = open(WBindBankCardFirActivity.class, null);
		// A 15-digit number is refused as malformed, the seeded number as already bound, and an
		// unknown prefix as an unsupported bank. The screen stays open through all three.
		type(first, R.id.et_num, "622848001234567");
		click(first, R.id.tv_next);
		awaitToast("请输入正确的银行卡号");
		type(first, R.id.et_num, "6222021001112223334");
		click(first, R.id.tv_next);
		awaitToast("该银行卡已被绑定");
		type(first, R.id.et_num, "9999000011112222");
		click(first, R.id.tv_next);
		awaitToast("暂不支持该银行的卡");
		assertFalse(first.isFinishing());

		type(first, R.id.et_num, "6225880012345678");
		click(first, R.id.tv_next);
		await(first::isFinishing);
		WBindBankCardSecActivity second = open(WBindBankCardSecActivity.class, nextStarted());
		type(second, R.id.et_phone_num, MOBILE);
		// The click unchecks the agreement, so the submit is refused and the server still holds
		// only the seeded card.
		click(second, R.id.cb_protocol);
		click(second, R.id.tv_next);
		awaitToast("请先阅读并同意用户协议");
		assertEquals("6222021001112223334", WalletState.cards(server, UID));
	}

	@Test
	public void longPressAndConfirmRemovesACard() {
		saveAccount();
		launch();
		WBankCardsActivity cards = open(WBankCardsActivity.class, null);
		ListView list = cards.findViewById(R.id.lv_bind_card);
		await(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(list.getLayoutParams().height > 0); // measured to its rows
		View row = list.getAdapter().getView(0, null, list);
		// Calls the long-click listener directly with a freshly built row, since no touch is
		// dispatched.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, list.getAdapter().getItemId(0));
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("是否要移除该银行卡", text(dialog, R.id.tv_msg));
		dialog.findViewById(R.id.btn_ok).performClick();
		// The removal goes to the server first, and then the adapter must drop to zero rows.
		await(() -> WalletState.cards(server, UID).isEmpty());
		assertEquals(0, list.getAdapter().getCount());

		click(cards, R.id.ll_bank_cards);
		Intent bind = nextStarted();
		assertEquals(WBindBankCardFirActivity.class.getName(), bind.getComponent().getClassName());
		// Binding opened from the card list carries list_enter true.
		assertTrue(bind.getBooleanExtra("list_enter", false));
	}

	@Test
	public void advanceFromTheWalletSendsTheAmountAndPayType() throws Exception {
		saveAccount();
		View wallet = wallet(launch());
		await(() -> "300".equals(text(wallet, R.id.tv_can_addvance_money)));
		wallet.findViewById(R.id.tv_advance).performClick();
		WAdvanceActivity advance = open(WAdvanceActivity.class, nextStarted());
		// The amount starts filled with the full 300.
		assertEquals("300", text(advance, R.id.et_input_money));
		assertEquals("本次最多可预支300元", text(advance, R.id.tv_can_advance));
		type(advance, R.id.et_input_money, "500");
		// Any amount above 300, however long, changes the hint and makes the ok button
		// unclickable. A lone "." also leaves it unclickable, and 200 restores both.
		assertEquals("超过了可预支的金额", text(advance, R.id.tv_can_advance));
		assertFalse(advance.findViewById(R.id.tv_ok).isClickable());
		type(advance, R.id.et_input_money, "99999999999");
		assertEquals("超过了可预支的金额", text(advance, R.id.tv_can_advance));
		type(advance, R.id.et_input_money, ".");
		assertFalse(advance.findViewById(R.id.tv_ok).isClickable());
		type(advance, R.id.et_input_money, "200");
		assertEquals("本次最多可预支300元", text(advance, R.id.tv_can_advance));
		assertTrue(advance.findViewById(R.id.tv_ok).isClickable());
		((CompoundButton) advance.findViewById(R.id.rb_unionpay)).setChecked(true);
		((CompoundButton) advance.findViewById(R.id.rb_weixin)).setChecked(true);
		// The pay-type buttons are exclusive: checking rb_weixin clears rb_unionpay, and the
		// server then records pay type "2".
		assertFalse(((CompoundButton) advance.findViewById(R.id.rb_unionpay)).isChecked());
		click(advance, R.id.tv_ok);
		await(advance::isFinishing);
		awaitToast("预支申请已提交，后台正在抓紧处理");
		assertEquals("2", WalletState.advancePayType(server, UID));
		pull(wallet);
		// 300 − 200 leaves 100 to advance after the reload.
		assertEquals("100", text(wallet, R.id.tv_can_addvance_money));

		WalletState.empty(server, UID);
		pull(wallet);
		wallet.findViewById(R.id.tv_advance).performClick();
		// With nothing left to advance, the button shows a toast and starts nothing.
		assertEquals("您的可预支余额已不足", ShadowToast.getTextOfLatestToast());
		assertEquals(null, nextStarted());
	}

	@Test
	public void payoutAccountIsKeptByTheServer() {
		saveAccount();
		launch();
		WBindingAccountActivity account = open(WBindingAccountActivity.class, null);
		click(account, R.id.ll_set_account_type);
		assertEquals(View.VISIBLE, account.findViewById(R.id.ll_pay_type).getVisibility());
		click(account, R.id.ll_weixin_pay_type);
		assertEquals("微信", text(account, R.id.tv_pay_type));
		// Picking a type writes its name and closes the chooser panel.
		assertEquals(View.GONE, account.findViewById(R.id.ll_pay_type).getVisibility());
		type(account, R.id.et_pay_account, "wx_zhang");
		type(account, R.id.et_pay_account2, "wx_zhang");
		type(account, R.id.et_pay_account_name, "张三");
		click(account, R.id.tv_set_account_complite);
		await(account::isFinishing);
		awaitToast("收款账号绑定成功");
		// The server keeps type, account and name joined by commas, and ll_weixin_pay_type gives
		// type 2.
		assertEquals("2,wx_zhang,张三", WalletState.payAccount(server, UID));
	}

	@Test
	public void payoutAccountChecksItsFieldsAndSendsTheLastChosenType() {
		saveAccount();
		launch();
		WBindingAccountActivity account = open(WBindingAccountActivity.class, null);
		click(account, R.id.tv_set_account_complite);
		// An empty account is refused first. Two differing account fields are refused next, and
		// the screen stays open.
		assertEquals("请填写支付账号", ShadowToast.getTextOfLatestToast());
		type(account, R.id.et_pay_account, "13900000000");
		type(account, R.id.et_pay_account2, "13900000001");
		type(account, R.id.et_pay_account_name, "张三");
		click(account, R.id.tv_set_account_complite);
		assertEquals("两次输入的账号不同", ShadowToast.getTextOfLatestToast());
		assertFalse(account.isFinishing());

		// Of two types picked in a row, only the last one is sent: ll_alipay_type, as type 1.
		click(account, R.id.ll_unionpay_type);
		click(account, R.id.ll_alipay_type);
		type(account, R.id.et_pay_account2, "13900000000");
		click(account, R.id.tv_set_account_complite);
		await(account::isFinishing);
		assertEquals("1,13900000000,张三", WalletState.payAccount(server, UID));
	}
}
