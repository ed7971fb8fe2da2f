/*
 * Drives the worker's main screen: a four-page tab pager, plus a listening mode in which orders
 * are polled from the server, spoken aloud and listed. onCreate builds the views, pager, update
 * checker and confirm dialog, then starts auto-login. Each resume while logged in fetches the main
 * status, and its callback redraws the hear-form button through MainHandler. Entering listening
 * mode speaks a greeting, then requests the listening time. Each order poll goes through
 * TingMessageCallback and MainHandler to onOrderReceived. The helper classes share state through
 * this activity's package-private fields and its handler.
 */
package com.lansalix.worker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lansalix.map.LocationHelper;
import com.lansalix.speech.CompletionListener;
import com.lansalix.speech.SpeechManager;
import com.lansalix.worker.activity.WLoginActivity;
import com.lansalix.worker.activity.WSetJobActivity;
import com.lansalix.worker.adapter.HearFormAdapter;
import com.lansalix.worker.adapter.TabPagerAdapter;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.AppConstants;
import com.lansalix.worker.common.AppUpdater;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.dialog.ConfirmDialog;
import com.lansalix.worker.fragment.WMyFragment;
import com.lansalix.worker.fragment.WOrderFragment;
import com.lansalix.worker.fragment.WWalletFragment;
import com.lansalix.worker.fragment.WWorkInfoFragment;
import com.lansalix.worker.login.LoginHelper;
import com.lansalix.worker.popwindow.PopAnimListen;
import com.lansalix.core.util.PrefsUtils;
import com.lansalix.core.util.ResourceUtil;
import com.lansalix.core.util.ScreenUtil;
import com.lansalix.core.util.StringUtil;
import com.lansalix.core.util.TimeUtils;
import com.lansalix.core.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class WMainActivity extends FragmentActivity implements View.OnClickListener {
	private View rootView;
	private LinearLayout outerLayout;
	// 显示内容的viewpager
	private ViewPager viewPager;
	// tab数组
	private List fragments;
	// ViewPager的适配器
	private TabPagerAdapter pagerAdapter;
	// 底栏图标，文本内容
	private ImageView mainsIcon, jobIcon, walletIcon, myIcon;
	private TextView mainsLabel, jobLabel, walletLabel, myLabel;
	private LinearLayout mainsTab, jobTab, hearFormTab, walletTab, myTab;
	private LinearLayout mainLayout;
	/**
	 * Start overlay, hidden by MainHandler code 1 after the countdown ends, or by code 2.
	 */
	RelativeLayout startLayout;
	private ImageView startButton, hearFormingIcon;
	TextView unreadNumText, timerText, hearFormCountText;
	private FrameLayout hearFormLayout, hearFormingLayout, hearFormMainLayout;
	private ListView hearFormList;
	/**
	 * Created anew on each entry to listening mode and set to null on leaving it.
	 */
	HearFormAdapter orderAdapter;
	ConfirmDialog confirmDialog;
	/**
	 * Latest poll batch set by MainHandler; onOrderReceived reads only its first element.
	 */
	JSONArray orderArray;
	ImageView hearFormWhiteIcon;
	TextView hearFormButton;
	/**
	 * Set to this in onCreate before any speech or request reads it.
	 */
	WMainActivity context;
	private AppUpdater updateChecker;
	private Animation translateAnim;
	private LinearInterpolator interpolator;
	private SpeechManager speechManager;
	private PopAnimListen popWindow;
	/**
	 * Stays -1 until the first tab click, since initViewPager selects defaultTab without setting
	 * it.
	 */
	private int currentTab = -1;
	private final int defaultTab = 0;
	private final String messagePrefix = "叮咚,";
	boolean listeningMode = false;
	int elapsedSeconds = 0;
	/**
	 * Keeps the code-4 timer ticking; when false, the next tick resets the time and order count
	 * instead.
	 */
	boolean timing = true;
	/**
	 * Limits the update check to the first onResume.
	 */
	boolean resumed = false;
	/**
	 * Orders listed in listening mode, merged after each announcement and emptied on leaving.
	 */
	private JSONArray tingArray = new JSONArray();
	/**
	 * Static flag for the double-back exit, cleared by ExitResetTask 2000 ms after it is set.
	 */
	static Boolean exitPending = false;
	/**
	 * Row id that MainHandler code 120 marks as playing.
	 */
	long selectedOrderId = -1;
	/**
	 * Copied with tingTime from the last announced order and sent as index and time with the next
	 * poll; both start at 0.
	 */
	long tingIndex = 0l;
	long tingTime = 0l;
	/**
	 * Set when a row is selected and joined by ConfirmDialogCallback.onConfirm.
	 */
	long pendingOrderId = -1;
	/**
	 * countdown is the number of seconds code 1 consumes; hearFormCount counts announced orders.
	 */
	int countdown = 3, hearFormCount = 0;
	// 0未设置，1听单，2休息，3忙
	private int buttonState = 0;
	/**
	 * Set from the main-status response; updateHearFormButton handles 0, 1 and 2.
	 */
	int serverStatus = 0;
	/**
	 * Re-read from preferences on each updateHearFormButton call.
	 */
	private int localStatus = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 111 restores the main layout and clears listeningMode only; it does not run
		// stopListening.
		if (resultCode == 111) {
			mainLayout.setVisibility(View.VISIBLE);
			outerLayout.setVisibility(View.GONE);
			listeningMode = false;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		// Every click, tabs included, fetches the main status again so the hear-form button
		// follows the server.
		requestMainStatus();
		switch (id) {
		case R.id.ll_job:
			currentTab = 1;
			selectTab(currentTab, false, true, false, false);
			break;
		case R.id.ll_mains:
			currentTab = 0;
			selectTab(currentTab, true, false, false, false);
			break;
		case R.id.ll_wallt:
			currentTab = 2;
			selectTab(currentTab, false, false, true, false);
			break;
		case R.id.ll_my:
			currentTab = 3;
			selectTab(currentTab, false, false, false, true);
			break;
		case R.id.img_hear_form:
			// The hear-form button needs a logged-in user (uid not 0) with at least one job.
			// Otherwise the missing step opens with request code 111.
			if (AppConfig.getUid() == 0) {
				intent.setClass(context, WLoginActivity.class);
				intent.putExtra("code", 1);
				startActivityForResult(intent, 111);
			} else {
				if (AppConfig.user.getJobCount() == 0) {
					intent.setClass(WMainActivity.this, WSetJobActivity.class);
					intent.putExtra("code", 1);
					startActivityForResult(intent, 111);
				} else {
					showHearFormPopup();

				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Redraws all four tab items. Callers pass exactly one true flag, matching pager index 0 main,
	 * 1 job, 2 wallet and 3 my.
	 */
	private void selectTab(int selectedIndex, boolean mainSelected, boolean jobSelected, boolean walletSelected,
			boolean mySelected) {
		// 更新tab视图
		updateTabItem(mainSelected, 0, mainsLabel, mainsIcon, R.drawable.ic_menu_main_on, R.drawable.ic_menu_main_off);
		updateTabItem(jobSelected, 1, jobLabel, jobIcon, R.drawable.ic_menu_project_or_work_on,
				R.drawable.ic_menu_project_or_work_off);
		updateTabItem(walletSelected, 2, walletLabel, walletIcon, R.drawable.ic_menu_wallet_on,
				R.drawable.ic_menu_wallet_off);
		updateTabItem(mySelected, 3, myLabel, myIcon, R.drawable.ic_menu_my_on, R.drawable.ic_menu_my_off);
	}

	private void updateTabItem(boolean selected, int index, TextView label, ImageView icon, int selectedIcon,
			int normalIcon) {
		// Both branches set the label's text and hint colors and swap the icon; only the selected
		// item smoothly scrolls the pager to index.
		if (selected) {
			// 切换到对应页面
			viewPager.setCurrentItem(index, true);
			label.setTextColor(getResources().getColor(R.color.bottom_bar_text_color_active));
			label.setHintTextColor(getResources().getColor(R.color.bottom_bar_text_color_active));
			icon.setImageResource(selectedIcon);
		} else {
			label.setTextColor(getResources().getColor(R.color.bottom_bar_text_color_normal));
			label.setHintTextColor(getResources().getColor(R.color.bottom_bar_text_color_normal));
			icon.setImageResource(normalIcon);
		}
	}

	/**
	 * Bound to the looper of the thread that constructs the activity (the main thread), so
	 * messages posted from callbacks run there.
	 */
	public Handler handler = new MainHandler(this);

	/** 播报收到的第一条听单 */
	final void onOrderReceived() {
		// MainHandler returns on an empty batch, so orderArray has at least one element here; only
		// element 0 is announced.
		JSONObject order = orderArray.optJSONObject(0);
		int settlementType = order.optInt("settlement_way");
		String payText = "项目结";
		// settlement_way 1, 2 and 3 pick their labels; any other value, including 0 for a missing
		// field, keeps the default label.
		if (settlementType == 1) {
			payText = "日结";
		} else if (settlementType == 2) {
			payText = "周结";
		} else if (settlementType == 3) {
			payText = "月结";
		}
		String content = TimeUtils.formatDate(order.optLong("job_start_time")) + ","
				+ order.optString("address").trim() + "需要"
				+ order.optString("name") + order.optString("people_number") + "人,工资"
				+ payText + "," + order.optInt("budget_account") + "元/天,";
		// Saving time and index means the next requestTingMessages sends this order's values.
		tingTime = order.optLong("time");
		tingIndex = order.optLong("index");
		selectedOrderId = order.optLong("id");
		// Message 120 highlights this order's row after 100 ms.
		handler.sendEmptyMessageDelayed(120, 100);
		hearFormCount++;
		hearFormCountText.setText(String.valueOf(hearFormCount));
		showMessage(messagePrefix + content, new OrderAnnouncedCallback(this));
		tingArray = JsonUtils.mergeRotated(tingArray, orderArray);
		orderAdapter.notifyDataSetChanged();
	}

	private void showHearFormPopup() {
		ScreenUtil.setStatusBarTransparent(context.getWindow());
		ScreenUtil.setNavigationBarTransparent(context.getWindow());
		// The popup receives buttonState as last set by updateHearFormButton, or 0 if no case has
		// matched yet.
		popWindow = PopAnimListen.create(context, buttonState, new StatusPopListener(this));
		popWindow.getAllLayout().startAnimation(
				AnimationUtils.loadAnimation(context, R.anim.activity_translate_in));
		popWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
		popWindow.startAnimation();
	}

	/** 请求听单时间 */
	final void requestTingTime() {
		Bundle param = new Bundle();
		param.putString("m", "getTingTime");
		// userType comes from the logged-in user here, while the status requests send a fixed 1.
		param.putString("userType", String.valueOf(AppConfig.user.getType()));
		NetworkHttp.requestBundle(param, new MainDataCallback(this));
	}

	/** 请求主状态 */
	final void requestMainStatus() {
		Bundle param = new Bundle();
		param.putString("m", "getMainStatus");
		param.putString("userType", String.valueOf(1));
		param.putString("dp", "zhbworker");
		NetworkHttp.requestBundle(param, new MainStatusCallback(this));
	}

	private void postMainStatus(int status) {
		Bundle param = new Bundle();
		param.putString("m", "setMainStatus");
		param.putString("userType", String.valueOf(1));
		param.putString("dp", "zhbworker");
		// updateHearFormButton calls this to match the server to the local choice: 1 for state 3,
		// 0 for states 1 and 2.
		param.putString("status", String.valueOf(status));
		NetworkHttp.requestBundle(param, new ErrorToastCallback(this));
	}

	private void autoLogin() {
		// Registers AutoLoginListener before logging in with the saved account and password as
		// user type 1.
		LoginHelper.setListener(new AutoLoginListener(this));
		String worker_account = PrefsUtils.getString(this.getBaseContext(), "waccount", null);
		String worker_pwd = PrefsUtils.getString(this.getBaseContext(), "pwd", null);
		if (!StringUtil.isEmpty(worker_account) && !StringUtil.isEmpty(worker_pwd)) {
			LoginHelper.login(worker_account, worker_pwd, 1, this.getApplicationContext());
		} else if (StringUtil.isEmpty(worker_account) || StringUtil.isEmpty(worker_pwd)) {
			handler.sendEmptyMessageDelayed(1, 1000);
		}
	}

	/** 初始化viewpager */
	private void initViewPager() {
		// 初始化viewpager
		viewPager = (ViewPager) findViewById(R.id.vp);
		final WOrderFragment orderFragment = new WOrderFragment();
		orderFragment.setUnreadListener(new UnreadBadgeListener(this));
		// List order defines the page indexes 0 to 3 that selectTab and refreshTabs use.
		fragments = new ArrayList<>();
		fragments.add(new WWorkInfoFragment());
		fragments.add(orderFragment);
		fragments.add(new WWalletFragment());
		fragments.add(new WMyFragment());
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, new NoOpCallback());
		viewPager.setAdapter(pagerAdapter);
		// A limit of 3 pages beside the current one keeps all four pages created.
		viewPager.setOffscreenPageLimit(3);
		selectTab(defaultTab, true, false, false, false);
	}

	/**
	 * The auto-login has answered: the work, wallet and my tabs, already started by the pager,
	 * decide again in their onStart between the login prompt and their content.
	 */
	void refreshTabs() {
		// subList(1, 4) covers pages 1 to 3 and skips the first page.
		for (Object tab : fragments.subList(1, 4)) {
			// Only resumed pages are rerun; the others get onStart from the lifecycle when they
			// start.
			if (((Fragment) tab).isResumed()) {
				((Fragment) tab).onStart();
			}
		}
	}

	/** 获取view */
	private void initViews() {
		hearFormMainLayout = (FrameLayout) findViewById(R.id.fl_hear_form_main);
		hearFormLayout = (FrameLayout) findViewById(R.id.fl_hear_form);
		hearFormingLayout = (FrameLayout) findViewById(R.id.fl_hear_forming);
		hearFormingIcon = (ImageView) findViewById(R.id.img_hear_forming);
		// Starts idle: the hear-form layout shows and the listening layout is hidden.
		hearFormLayout.setVisibility(View.VISIBLE);
		hearFormingLayout.setVisibility(View.GONE);
		hearFormWhiteIcon = (ImageView) findViewById(R.id.img_hear_form_white);
		hearFormWhiteIcon.setVisibility(View.GONE);
		hearFormButton = (TextView) findViewById(R.id.img_hear_form);
		mainLayout = (LinearLayout) findViewById(R.id.ll_main);
		startLayout = (RelativeLayout) findViewById(R.id.rl_start);
		startButton = (ImageView) findViewById(R.id.iv_start);
		startButton.setOnTouchListener(new ConsumeTouchListener());
		unreadNumText = (TextView) findViewById(R.id.tv_un_read_num);
		mainsTab = (LinearLayout) findViewById(R.id.ll_mains);
		jobTab = (LinearLayout) findViewById(R.id.ll_job);
		hearFormTab = (LinearLayout) findViewById(R.id.ll_hear_form);
		walletTab = (LinearLayout) findViewById(R.id.ll_wallt);
		myTab = (LinearLayout) findViewById(R.id.ll_my);
		outerLayout = (LinearLayout) findViewById(R.id.ll_outer);
		mainsLabel = (TextView) findViewById(R.id.tv_mains);
		jobLabel = (TextView) findViewById(R.id.tv_job);
		walletLabel = (TextView) findViewById(R.id.tv_wallt);
		myLabel = (TextView) findViewById(R.id.tv_my);
		mainsIcon = (ImageView) findViewById(R.id.img_mains);
		jobIcon = (ImageView) findViewById(R.id.img_job);
		walletIcon = (ImageView) findViewById(R.id.img_wallt);
		myIcon = (ImageView) findViewById(R.id.img_my);
		timerText = (TextView) findViewById(R.id.tv_hear_form_time);
		hearFormCountText = (TextView) findViewById(R.id.tv_hear_forms);
		hearFormList = (ListView) findViewById(R.id.lv_hear_form);
		hearFormList.setOnItemClickListener(new JobItemClickListener(this));
		mainsTab.setOnClickListener(this);
		// The surrounding tab is not clickable; clicks go to hearFormButton, handled in onClick
		// under R.id.img_hear_form.
		hearFormTab.setClickable(false);
		walletTab.setOnClickListener(this);
		myTab.setOnClickListener(this);
		jobTab.setOnClickListener(this);
		hearFormButton.setOnClickListener(this);
	}

	/** 请求听单数据 */
	final void requestTingMessages() {
		Bundle param = new Bundle();
		param.putString("m", "getTingMessage");
		param.putString("userType", String.valueOf(AppConfig.user.getType()));
		param.putString(
				"city",
				PrefsUtils.getString(this, "current_location",
						ResourceUtil.getString(context, R.string.zhengzhou)));
		param.putString("latitude", String.valueOf(LocationHelper.getLatitude()));
		param.putString("longitude", String.valueOf(LocationHelper.getLongitude()));
		// index and time come from the last announced order, and are 0 before the first.
		param.putString("index", String.valueOf(tingIndex));
		param.putString("time", String.valueOf(tingTime));
		NetworkHttp.requestBundle(param, new TingMessageCallback(this));
	}

	/**
	 * Maps the server status and the local choice to buttonState and the button look, posting the
	 * local choice where the two differ. Server 0 with local 3 sets state 3 and posts 1, and
	 * server 1 with local 1 or 2 posts 0. Local -1 follows the server: state 1 under 0, state 3
	 * under 1. Server 2 forces state 3 and makes the button unclickable. Combinations not listed
	 * leave everything unchanged.
	 */
	final void updateHearFormButton() {
		localStatus = PrefsUtils.getInt(context, AppConstants.KEY_SELECTED_TYPE);
		if (serverStatus == 0) {
			if (localStatus == -1 || localStatus == 1) {
				// 设置听单
				buttonState = 1;
				hearFormButton.setClickable(true);
				hearFormButton.setBackgroundResource(R.drawable.new_main_blue_small);
				hearFormButton.setText("听");
			} else if (localStatus == 2) {
				// 设置休息
				buttonState = 2;
				hearFormButton.setClickable(true);
				hearFormButton.setBackgroundResource(R.drawable.new_main_green_small);
				hearFormButton.setText("闲");
			} else if (localStatus == 3) {
				// 设置打烊
				buttonState = 3;
				postMainStatus(1);
				hearFormButton.setClickable(true);
				hearFormButton.setBackgroundResource(R.drawable.new_main_red_small);
				hearFormButton.setText("忙");
			}
		} else if (serverStatus == 1) {
			if (localStatus == 1) {
				// 设置听单
				buttonState = 1;
				postMainStatus(0);
				hearFormButton.setClickable(true);
				hearFormButton.setBackgroundResource(R.drawable.new_main_blue_small);
				hearFormButton.setText("听");
			} else if (localStatus == 2) {
				// 设置休息
				buttonState = 2;
				postMainStatus(0);
				hearFormButton.setClickable(true);
				hearFormButton.setBackgroundResource(R.drawable.new_main_green_small);
				hearFormButton.setText("闲");
			} else if (localStatus == 3 || localStatus == -1) {
				// 设置打烊
				buttonState = 3;
				hearFormButton.setClickable(true);
				hearFormButton.setBackgroundResource(R.drawable.new_main_red_small);
				hearFormButton.setText("忙");
			}
		} else if (serverStatus == 2) {
			buttonState = 3;
			hearFormButton.setClickable(false);
			hearFormButton.setBackgroundResource(R.drawable.new_main_red_small);
			hearFormButton.setText("忙");
		}
	}

	/** 切换听单模式 */
	final void toggleListeningMode() {
		if (listeningMode) {
			stopListening();
		} else {
			// Entering builds a new adapter over the current tingArray, which stopListening
			// emptied after any earlier session.
			translateAnim = AnimationUtils.loadAnimation(this, R.anim.hear_form);
			interpolator = new LinearInterpolator();
			translateAnim.setInterpolator(interpolator);
			hearFormingIcon.setAnimation(translateAnim);
			orderAdapter = new HearFormAdapter(context, tingArray);
			orderAdapter.setListener(new OrderItemCallback(this));
			hearFormList.setAdapter(orderAdapter);
			mainLayout.setVisibility(View.GONE);
			outerLayout.setVisibility(View.VISIBLE);
			listeningMode = !listeningMode;
			hearFormingLayout.setVisibility(View.VISIBLE);
			hearFormLayout.setVisibility(View.GONE);
			// The greeting's completion requests the listening time; the first timer tick follows
			// 1 s later with timing already true.
			showMessage("您已进入听单模式", new TingTimeCallback(this));
			timing = true;
			handler.sendEmptyMessageDelayed(4, 1000);
		}
	}

	final void stopListening() {
		hearFormingIcon.clearAnimation();
		mainLayout.setVisibility(View.VISIBLE);
		outerLayout.setVisibility(View.GONE);
		hearFormingLayout.setVisibility(View.GONE);
		hearFormLayout.setVisibility(View.VISIBLE);
		// Toggles rather than sets: called from toggleListeningMode this gives false, and onKeyUp
		// sets false again.
		listeningMode = !listeningMode;
		// The pending code-4 tick sees timing false and resets the clock text and order count.
		timing = false;
		tingArray = new JSONArray();
		orderAdapter = null;
		// speechManager exists here because entering listening mode always calls showMessage.
		speechManager.release();
	}

	void showMessage(String message, CompletionListener callback) {
		// Created on first speech and reused for every later message.
		if (speechManager == null) {
			speechManager = new SpeechManager(context);
		}
		speechManager.speak(message, callback);
	}

	private void initConfirmDialog() {
		confirmDialog = new ConfirmDialog(this, R.style.confirm_dialog);
		confirmDialog.setListener(new ConfirmDialogCallback(this));
	}

	void joinProjectJob(long projectJobId) {
		Bundle param = new Bundle();
		param.putString("m", "joinProjectJob");
		param.putString("userType", String.valueOf(AppConfig.user.getType()));
		// The id comes from pendingOrderId through ConfirmDialogCallback.
		param.putString("projectJobId", String.valueOf(projectJobId));
		NetworkHttp.requestBundle(param, new JoinJobCallback(this));
	}

	private void handleBackPressed() {
		// Two presses within 2000 ms exit. The first sets exitPending and schedules ExitResetTask
		// on a new Timer. A second press before that fires finishes the activity and ends the
		// process.
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			new Timer().schedule(new ExitResetTask(), 2000);
		} else {
			finish();
			System.exit(0);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean isConsumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// In listening mode, back only leaves listening mode. Back is always consumed, so the
			// default back handling never runs.
			if (listeningMode) {
				stopListening();
				listeningMode = false;
			} else {
				handleBackPressed();
			}
			isConsumed = true;
		} else {
			isConsumed = super.onKeyUp(keyCode, event);
		}
		return isConsumed;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set before showMessage or any request reads it.
		context = this;
		rootView = getLayoutInflater().inflate(R.layout.w_main, null);
		setContentView(rootView);
		initViews();
		// initViews must run first, because selectTab in initViewPager uses the tab labels and
		// icons it finds.
		initViewPager();
		updateChecker = new AppUpdater(this, 1);
		initConfirmDialog();
		autoLogin();
	}

	@Override
	public void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		// The update check runs on the first resume only; the status fetch runs on every resume
		// while logged in.
		if (!resumed) {
			updateChecker.setResultHandler(new ExitHandler(this));
			updateChecker.checkForUpdate();
			resumed = true;
		}
		if (AppConfig.getUid() != 0) {
			requestMainStatus();
		}
	}
}
