/*
 * Shows the worker's wallet: a login panel when no user id is set, otherwise a swipe-to-refresh
 * panel whose data request loadWallet sends with the method myWallet. onClick reads walletInfo and
 * withdrawableBalance to send the user to real-name checks, bank card screens, withdrawal or
 * advance, or shows a toast when a balance is too small. formatBalance is a static helper that
 * drops an all-zero fraction from an amount string.
 */
package com.lansalix.worker.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.R;
import com.lansalix.worker.activity.WAdvanceActivity;
import com.lansalix.worker.activity.WBankCardsActivity;
import com.lansalix.worker.activity.WBindBankCardFirActivity;
import com.lansalix.worker.activity.WRealNameAuthenticationActivity;
import com.lansalix.worker.activity.WithdrawActivity;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.AppConstants;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.widget.TopBar;

import org.json.JSONObject;

/**
 * 钱包
 */
public class WWalletFragment extends Fragment implements View.OnClickListener {

	// 顶部提现金额
	TextView wageText, raiseWageText;
	/**
	 * Like the two wage fields above, it is bound in bindViews.
	 */
	TextView advanceMoneyText;

	// 登录相关
	private LinearLayout loginLayout;
	private TextView loginButton;

	private RelativeLayout walletTopLayout;
	private TextView advanceText;
	private TextView withdrawCashText;

	/**
	 * Starts at 0, so until it is raised the withdraw tab shows the low-balance toast.
	 */
	Double withdrawableBalance = 0.0D;

	private View rootView;

	// 获取信息
	JSONObject walletInfo = new JSONObject();

	public WWalletFragment() {
		super();

	}

	/**
	 * Static and kept between calls: formatBalance returns it, so a call whose parsing fails
	 * returns the previous call's result, or null on the first call.
	 */
	private static String formattedBalance;

	/**
	 * With a dot the part after it must parse as an int: "12.50" keeps "12.50" because 50 is above
	 * 0, while "12.00" gives "12". "12." splits into one part and a fraction too long for an int
	 * fails to parse; both are caught. amount must not be null, since contains runs outside the
	 * try.
	 */
	public static String formatBalance(String amount) {
		if (amount.contains(".")) {
			String[] parts = amount.split("\\.");

			try {
				if (Integer.parseInt(parts[1]) > 0) {
					formattedBalance = amount;
				} else {
					formattedBalance = parts[0];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			formattedBalance = amount;
		}
		return formattedBalance;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The action is handed on to WalletLoadCallback with the request; onStart passes 1.
	 */
	void loadWallet(int action) {
		Bundle params = new Bundle();
		params.putString("m", "myWallet");
		params.putString("userType", String.valueOf(AppConfig.user.getType()));
		NetworkHttp.requestBundle(params, new WalletLoadCallback(this, action));

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.w_pick_up, container, false);
		// 顶部栏
		TopBar topBar = (TopBar) rootView.findViewById(R.id.top_bar);
		topBar.hideBack();// 隐藏返回按扭
		topBar.setTitle(R.string.title_my_wallet);

		bindLoginViews();
		bindViews();
		return rootView;
	}

	private void bindLoginViews() {
		loginLayout = (LinearLayout) rootView.findViewById(R.id.ll_login);
		loginButton = (TextView) rootView.findViewById(R.id.tv_login);

		loginButton.setOnClickListener(new LoginClickListener(this));
	}

	/**
	 * Built with this fragment when the instance is created, before any view exists.
	 */
	Handler handler = new WalletHandler(this);

	SwipeRefreshLayout refreshLayout;

	/**
	 * Runs after bindLoginViews in onCreateView, so both the login views and the refresh panel are
	 * bound before onStart toggles them.
	 */
	private void bindViews() {
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_view);
		//刷新颜色
		refreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
		//刷新监听
		refreshLayout.setOnRefreshListener(new RefreshListener(this));

		walletTopLayout = (RelativeLayout) rootView.findViewById(R.id.rl_wallet_below_top);
		advanceText = (TextView) rootView.findViewById(R.id.tv_advance);
		withdrawCashText = (TextView) rootView.findViewById(R.id.tv_withdraw_cash);
		advanceText.setOnClickListener(this);
		withdrawCashText.setOnClickListener(this);
		wageText = (TextView) rootView.findViewById(R.id.tv_cur_wage);
		raiseWageText = (TextView) rootView.findViewById(R.id.tv_can_raise_wage);
		advanceMoneyText = (TextView) rootView.findViewById(R.id.tv_can_addvance_money);

		withdrawCashText.setOnClickListener(this);
		walletTopLayout.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		switch (id) {
		case R.id.rl_wallet_below_top:
			// Real-name status is checked first; only an authenticated user reaches the bank card
			// screens.
			if (AppConfig.user.isRealNameAuthenticated()) {
				// 判断银行卡信息
				if (walletInfo.optInt("bank_card_count") == 0) {
					// 如果没有绑定银行卡
					intent.setClass(getActivity(), WBindBankCardFirActivity.class);
					startActivity(intent);
				} else {
					// 如果已经绑定银行卡
					intent.setClass(getActivity(), WBankCardsActivity.class);
					startActivity(intent);
				}
			} else {
				// 去实名认证
				intent.setClass(getActivity(), WRealNameAuthenticationActivity.class);
				// Type 1 is passed to the real-name screen as the int extra "type".
				intent.putExtra("type", 1);
				startActivity(intent);
			}

			break;
		// 可提现图标
		case R.id.tv_withdraw_cash:
			// Any balance above 0 opens the withdraw screen, with the balance passed as the Double
			// extra "advance".
			if (withdrawableBalance > 0) {
				intent.setClass(getActivity(), WithdrawActivity.class);
				intent.putExtra("advance", withdrawableBalance);
				startActivity(intent);
			} else {
				ToastUtils.showWithDuration(getActivity(), "您的可提现余额已不足", Toast.LENGTH_SHORT);
			}
			break;
		case R.id.tv_advance:
			// With an advance balance of at least 1 this opens the advance screen, the balance as
			// the int extra "advance"; otherwise it shows this toast.
			if (walletInfo.optInt("advance_money") > 0) {
				intent.setClass(getActivity(), WAdvanceActivity.class);
				intent.putExtra("advance", walletInfo.optInt("advance_money"));
				startActivity(intent);
			} else {
				ToastUtils.showWithDuration(getActivity(), "您的可预支余额已不足", Toast.LENGTH_SHORT);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// 如果未登录
		if (AppConfig.getUid() == 0) {
			// Without a user id only the login panel shows; the wallet is neither shown nor
			// fetched.
			loginLayout.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
		} else {
			// Slot 2 of tabRefreshFlags belongs to the wallet. The wallet is fetched here only while
			// that flag is set, and the flag is cleared after the request is sent.
			if (AppConstants.tabRefreshFlags[2]) {
				loadWallet(1);
				AppConstants.tabRefreshFlags[2] = false;
			}
			loginLayout.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
		}
	}

}
