/*
 * Shows the worker's job lists in five tabs over one pull-to-refresh list, fetching each page from
 * the server through NetworkHttp and rebuilding the list adapter when rows arrive. onClick picks a
 * tab by resetting jobs and loadOffset and setting currentType, then loadByType sends the request
 * for that type; pull-down goes through loadJobs with action 1 and pull-up with action 2. The
 * public updateList and appendJobs put fetched rows on screen, and onActivityResult edits the row
 * at selectedPosition after another screen returns. onStart chooses between the login panel and
 * the lists, and loads on the first start or when a shared refresh flag is set.
 */
package com.lansalix.worker.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansalix.core.util.JsonUtils;
import com.lansalix.core.util.PrefsUtils;
import com.lansalix.core.util.ResourceUtil;
import com.lansalix.map.LocationHelper;
import com.lansalix.worker.R;
import com.lansalix.worker.adapter.JobListAdapter;
import com.lansalix.worker.adapter.OrderListAdapter;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.AppConstants;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.widget.TopBar;
import com.lansalix.worker.widget.ZHBListView;
import com.lansalix.worker.widget.pulltorefresh.PullToRefreshLayout;
import com.lansalix.worker.widget.pulltorefresh.PullToRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("HandlerLeak")
public class WOrderFragment extends Fragment implements View.OnClickListener,
		PullToRefreshListener {
	/**
	 * Clickable tab containers; bindViews wires each to onClick, which tells them apart by view
	 * id.
	 */
	private LinearLayout recommendLayout;
	private LinearLayout attentionLayout;
	private LinearLayout noCompleteLayout;
	private LinearLayout noEvaluateLayout;
	private LinearLayout completeLayout;
	/**
	 * Holds the tab strip; onStart hides it together with the list while no user id is set.
	 */
	private LinearLayout projectJobLayout;

	// 登录相关
	private LinearLayout loginLayout;

	// 分页相关
	private int loadOffset = 0;
	// 任务类型
	// 推荐的
	private final int recommendType = 1;
	// 我关注的
	private final int attentionType = 2;
	// 未完成的
	private final int noCompleteType = 3;
	// 当前类型
	int currentType = recommendType;

	// 列表相关
	JSONArray jobs = new JSONArray();
	/**
	 * Always backed by the current jobs array, through whichever adapter matches currentType.
	 */
	private ZHBListView listView;

	private View rootView;

	/**
	 * Highlight strips under the five tabs; selectTabs colours the chosen one blue and the rest
	 * white.
	 */
	private View recommendTab;
	private View attentionTab;
	private View noCompleteTab;
	private View noEvaluateTab;
	private View completeTab;

	PullToRefreshLayout refreshLayout;

	/**
	 * Static, so one listener is shared by every instance of this fragment and the last
	 * setUnreadListener call wins.
	 */
	static UnreadCountListener unreadListener;

	/**
	 * Static, so this goes to whichever listener was last set through setUnreadListener.
	 * unreadListener starts null, so setUnreadListener must run before this.
	 */
	public static void dispatchUnreadCount(int count) {
		unreadListener.onUnreadCount(count);
	}

	/**
	 * Only one adapter is on the list at a time: jobAdapter for the recommend type, orderAdapter
	 * for every other type, and both are built anew on each list update.
	 */
	JobListAdapter jobAdapter;
	OrderListAdapter orderAdapter;
	/**
	 * Index into jobs of the row that onActivityResult marks or removes; it starts at 0.
	 */
	int selectedPosition = 0;

	Handler handler = new OrderMessageHandler(this);

	/**
	 * Asks for the unread message count with a fixed user type of 1; the reply goes to
	 * UnreadCountCallback, which holds this fragment.
	 */
	private void loadUnreadCount() {
		Bundle params = new Bundle();
		params.putString("m", "getUnreadMessageCount");
		params.putString("userType",
				String.valueOf(1));
		NetworkHttp.requestBundle(params, new UnreadCountCallback(this));
	}

	/**
	 * Both branches also refresh the unread count, so every pull in either direction sends two
	 * requests.
	 */
	private void loadJobs(boolean isRefresh) {
		if (isRefresh) {
			// A refresh restarts paging at the first row and asks for it with action 1.
			if (loadOffset != 0)
				loadOffset = 0;
			loadByType(currentType, 1);
			loadUnreadCount();
		} else {
			loadByType(currentType, 2);
			loadUnreadCount();
		}
	}

	/**
	 * The action is passed through to the load callbacks: 1 for a first page or refresh, 2 for the
	 * next page. Type 5 is the completed tab; any type without a case, such as 4, sends nothing.
	 */
	private void loadByType(int type, int action) {
		switch (type) {
		case recommendType:
			loadRecommendJobs(action);
			break;
		case attentionType:
			loadAttentionJobs(action);
			break;
		case noCompleteType:
			loadDoingJobs(action);
			break;
		case 5:
			loadEndJobs(action);
			break;
		default:
			break;
		}
	}

	private void loadRecommendJobs(final int action) {
		Bundle params = new Bundle();
		// On the first next-page load after a refresh the offset is still 0, so it jumps to the
		// rows already held; with 10 rows shown, startIndex becomes 10. Once appendJobs has
		// advanced the offset past 0 this step is skipped.
		if (action == 2 && loadOffset == 0)
			loadOffset += jobs.length();
		params.putString("m", "getMessage");
		params.putString("userType",
				String.valueOf(AppConfig.user.getType()));
		params.putString("startIndex", String.valueOf(loadOffset));
		// Pages are asked for in blocks of 10 rows.
		params.putString("querySize", String.valueOf(10));
		// The city comes from the saved "current_location" preference, with a string resource as
		// the fallback when none is saved.
		params.putString("city", PrefsUtils.getString(getActivity(),
				"current_location",
				ResourceUtil.getString(getActivity(), R.string.zhengzhou)));
		params.putString("latitude",
				String.valueOf(LocationHelper.getLatitude()));
		params.putString("longitude",
				String.valueOf(LocationHelper.getLongitude()));
		NetworkHttp.requestBundle(params, new OrderListLoadCallback(this,
				action));
	}

	private void loadAttentionJobs(final int action) {
		Bundle params = new Bundle();
		if (action == 2 && loadOffset == 0)
			loadOffset += jobs.length();
		params.putString("m", "concern");
		params.putString("userType",
				String.valueOf(AppConfig.user.getType()));
		params.putString("startIndex", String.valueOf(loadOffset));
		params.putString("querySize", String.valueOf(10));
		params.putString("latitude",
				String.valueOf(LocationHelper.getLatitude()));
		params.putString("longitude",
				String.valueOf(LocationHelper.getLongitude()));
		NetworkHttp.requestBundle(params, new AttentionJobsLoadCallback(this, action));
	}

	private void loadDoingJobs(final int action) {
		Bundle params = new Bundle();
		// Unlike the recommend and attention loads, this request carries no startIndex or
		// querySize, so the offset change here only alters loadOffset.
		if (action == 2 && loadOffset == 0)
			loadOffset += jobs.length();
		params.putString("m", "getDoingProjectJobs");
		params.putString("userType", String.valueOf(1));
		params.putString("latitude", String.valueOf(LocationHelper.getLatitude()));
		params.putString("longitude",
				String.valueOf(LocationHelper.getLongitude()));
		NetworkHttp.requestBundle(params, new DoingJobsLoadCallback(this, action));
	}

	private void loadEndJobs(final int action) {
		Bundle params = new Bundle();
		if (action == 2 && loadOffset == 0)
			loadOffset += jobs.length();
		params.putString("m", "getEndProjectJobs");
		params.putString("userType",
				String.valueOf(1));
		params.putString("latitude",
				String.valueOf(LocationHelper.getLatitude()));
		params.putString("longitude",
				String.valueOf(LocationHelper.getLongitude()));
		NetworkHttp.requestBundle(params, new EndJobsLoadCallback(this, action));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated root is kept in rootView, which bindViews reads, so it must be set before
		// bindViews runs.
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.w_works, container, false);
		// 顶部栏
		TopBar topBar = (TopBar) rootView.findViewById(R.id.top_bar);
		topBar.hideBack();// 隐藏返回按扭
		topBar.setTitle(R.string.title_works);

		bindViews();

		return rootView;

	}

	/**
	 * Runs from onCreateView, before onStart, which needs loginLayout, refreshLayout and
	 * projectJobLayout to be bound.
	 */
	private void bindViews() {
		recommendTab = rootView.findViewById(R.id.view_1);
		attentionTab = rootView.findViewById(R.id.view_2);
		noCompleteTab = rootView.findViewById(R.id.view_3);
		noEvaluateTab = rootView.findViewById(R.id.view_4);
		completeTab = rootView.findViewById(R.id.view_5);

		projectJobLayout = (LinearLayout) rootView.findViewById(R.id.ll_project_job);

		recommendLayout = (LinearLayout) rootView.findViewById(R.id.ll_recommend_job);
		attentionLayout = (LinearLayout) rootView.findViewById(R.id.ll_attention_job);
		noCompleteLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_complete_job);
		noEvaluateLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_evaluate_job);
		completeLayout = (LinearLayout) rootView.findViewById(R.id.ll_complete_job);
		recommendLayout.setOnClickListener(this);
		attentionLayout.setOnClickListener(this);
		noCompleteLayout.setOnClickListener(this);
		noEvaluateLayout.setOnClickListener(this);
		completeLayout.setOnClickListener(this);

		loginLayout = (LinearLayout) rootView.findViewById(R.id.ll_login);
		TextView loginButton = (TextView) rootView.findViewById(R.id.tv_login);
		loginButton.setOnClickListener(new OrderLoginClickListener(this));

		refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);
		listView = (ZHBListView) rootView.findViewById(R.id.lv_works);
		// The list widget takes these layouts to show while loading and when it has no rows.
		listView.setNoDataView(R.layout.layout_no_data);
		listView.setLoadingView(R.layout.layout_loading);
		listView.setOnItemClickListener(new OrderItemClickListener(this));

	}

	/**
	 * Replaces the adapter with one over the whole jobs array and ends the pull-down animation;
	 * used for a fresh page, where appendJobs is used for an added page.
	 */
	public void updateList() {

		if (recommendType == currentType) {
			jobAdapter = new JobListAdapter(jobs, getActivity(), 1);
			listView.setAdapter(jobAdapter);
			jobAdapter.notifyDataSetChanged();
		} else {
			orderAdapter = new OrderListAdapter(jobs, getActivity(),
					currentType);
			orderAdapter.setListener(new OrderRowActionListener(this));
			listView.setAdapter(orderAdapter);
			orderAdapter.notifyDataSetChanged();
		}
		listView.invalidate();
		refreshLayout.finishRefresh(0);
	}

	/**
	 * Clears every tab highlight and drops all rows and paging state; callers then highlight the
	 * chosen tab.
	 */
	private void resetList() {
		selectTabs(false, false, false, false, false);
		jobs = new JSONArray();
		loadOffset = 0;
	}

	private void selectTabs(boolean t1, boolean t2, boolean t3, boolean t4,
			boolean t5) {
		setTabBackground(recommendTab, t1);
		setTabBackground(attentionTab, t2);
		setTabBackground(noCompleteTab, t3);
		setTabBackground(noEvaluateTab, t4);
		setTabBackground(completeTab, t5);
	}

	private void setTabBackground(View view, boolean isSelect) {
		if (isSelect) {
			view.setBackgroundResource(R.color.blue);
		} else {
			view.setBackgroundResource(R.color.white);
		}
	}

	/**
	 * Each case resets the list before changing currentType, so the first page of the new tab is
	 * asked for with offset 0.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_recommend_job:
			resetList();
			selectTabs(true, false, false, false, false);
			currentType = recommendType;
			loadByType(currentType, 1);
			break;
		case R.id.ll_attention_job:
			resetList();
			selectTabs(false, true, false, false, false);
			currentType = attentionType;
			loadByType(currentType, 1);
			break;
		case R.id.ll_no_complete_job:
			resetList();
			selectTabs(false, false, true, false, false);
			currentType = noCompleteType;
			loadByType(currentType, 1);
			break;
		// This tab only clears the list and highlights itself; currentType stays as it was and no
		// request is sent.
		case R.id.ll_no_evaluate_job:
			resetList();
			selectTabs(false, false, false, true, false);
			break;
		case R.id.ll_complete_job:
			resetList();
			// The completed tab has no named constant; 5 matches the literal case in loadByType.
			currentType = 5;
			selectTabs(false, false, false, false, true);
			loadByType(currentType, 1);
			break;
		}
	}

	/**
	 * Writes the static field, so the listener serves every instance and replaces any set earlier.
	 */
	public void setUnreadListener(UnreadCountListener listener) {
		WOrderFragment.unreadListener = listener;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		loadJobs(true);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		loadJobs(false);
	}

	/**
	 * Joins the new page onto the held rows and advances the offset by its size; with 10 rows held
	 * at offset 10 and 10 new rows, jobs has 20 rows and the next page starts at 20.
	 */
	public void appendJobs(JSONArray result) {
		jobs = JsonUtils.concat(jobs, result);
		loadOffset = loadOffset + result.length();
		if (recommendType == currentType) {
			jobAdapter = new JobListAdapter(jobs, getActivity(), 1);
			listView.setAdapter(jobAdapter);
			jobAdapter.notifyDataSetChanged();
		} else {
			orderAdapter = new OrderListAdapter(jobs, getActivity(),
					currentType);
			orderAdapter.setListener(new OrderRowActionListener(this));
			listView.setAdapter(orderAdapter);
			orderAdapter.notifyDataSetChanged();
		}
		listView.invalidate();
		// Ends the pull-up animation, where updateList ends the pull-down one.
		refreshLayout.finishLoadMore(0);
	}

	/**
	 * Every handled result code marks the row at selectedPosition of the shown list as read. Code
	 * 111 also runs the first load if it has not happened yet. Code 2 removes the row as well.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing or non-object row at selectedPosition raises JSONException, which is printed
		// and skipped before the adapter is told of the change.
		if (resultCode == 1) {
			try {
				jobs.getJSONObject(selectedPosition).put("is_read", 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (recommendType == currentType)
				jobAdapter.notifyDataSetChanged();
			else
				orderAdapter.notifyDataSetChanged();
		}

		if (resultCode == 111) {
			try {
				jobs.getJSONObject(selectedPosition).put("is_read", 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (recommendType == currentType)
				jobAdapter.notifyDataSetChanged();
			else
				orderAdapter.notifyDataSetChanged();
			// isFirstLoad is shared with onStart, so whichever of the two runs first with it true
			// sends the first load, and the other then skips it.
			if (isFirstLoad) {
				isFirstLoad = false;
				loadByType(currentType, 1);
			}
		}

		if (resultCode == 2) {
			try {
				jobs.getJSONObject(selectedPosition).put("is_read", 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// JSONArray.remove needs API level 19, which the @TargetApi(KITKAT) annotation covers;
			// the flag change on the row just before is lost with it.
			jobs.remove(selectedPosition);
			// The shown list is jobs, through jobAdapter for type 1 and orderAdapter otherwise.
			if (recommendType == currentType)
				jobAdapter.notifyDataSetInvalidated();
			else
				orderAdapter.notifyDataSetChanged();
			listView.invalidate();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Starts true and is set to false by the first load sent from onStart or from result code 111.
	 */
	private boolean isFirstLoad = true;

	@Override
	public void onStart() {
		super.onStart();
		// 如果未登录
		if (AppConfig.getUid() == 0) {
			// With no user id, the login panel replaces both the list and the tab strip.
			loginLayout.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
			projectJobLayout.setVisibility(View.GONE);
		} else {
			projectJobLayout.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			// Slot 1 of tabRefreshFlags belongs to this screen and is cleared once the load is sent.
			// isFirstLoad stays true in this branch, so a later start with the flag clear loads
			// again.
			if (AppConstants.tabRefreshFlags[1]) {
				loadByType(currentType, 1);
				AppConstants.tabRefreshFlags[1] = false;
			} else if (isFirstLoad) {
				isFirstLoad = false;
				loadByType(currentType, 1);
			}
			// The unread count is asked for on every start while a user id is set, whether or not
			// a list load is sent.
			loadUnreadCount();
		}
	}

}
