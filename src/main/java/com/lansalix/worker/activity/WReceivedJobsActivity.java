/*
 * Lists tasks for the worker page by page, with pull-to-refresh and load-more. Each request sends
 * getTasks with startIndex, a page size of 10, and the current latitude and longitude from
 * LocationHelper. JobsListCallback receives the reply tagged with msgRefresh or msgLoadMore.
 * updateAdapter redraws the list from jobs after a refresh, while appendJobs concatenates a new
 * page onto jobs and advances startIndex. Every redraw creates a new JobListAdapter over the whole
 * array instead of updating the existing one.
 */
package com.lansalix.worker.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;

import com.lansalix.core.util.JsonUtils;
import com.lansalix.map.LocationHelper;
import com.lansalix.worker.R;
import com.lansalix.worker.adapter.JobListAdapter;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.widget.ZHBListView;
import com.lansalix.worker.widget.pulltorefresh.PullToRefreshLayout;
import com.lansalix.worker.widget.pulltorefresh.PullToRefreshListener;

import org.json.JSONArray;

@SuppressLint("HandlerLeak")
public class WReceivedJobsActivity extends BaseActivity implements PullToRefreshListener {

	private ZHBListView jobListView;
	private JobListAdapter jobAdapter;
	PullToRefreshLayout refreshLayout;
	/**
	 * Holds all rows shown so far; appendJobs replaces it with the concatenated array.
	 */
	JSONArray jobs = new JSONArray();
	/**
	 * Offset of the next page requested from the server; appendJobs advances it by the size of
	 * each appended page.
	 */
	private int startIndex = 0;
	private final int msgRefresh = 1;
	private final int msgLoadMore = 2;
	Handler handler = new ReceivedJobsHandler(this);

	/**
	 * A refresh starts again from offset 0; load more keeps the current offset.
	 */
	private void loadJobs(boolean isRefresh) {
		if (isRefresh) {
			if (startIndex != 0) {
				startIndex = 0;
			}
			fetchTasks(msgRefresh);
		} else {
			fetchTasks(msgLoadMore);
		}
	}

	private void fetchTasks(int msg) {
		Bundle data = new Bundle();
		// When startIndex is still 0 but rows are already shown, the offset is taken from jobs.
		// For example, after a first page of 10 rows, load more asks for startIndex 10, and
		// appendJobs then moves it to 20 for the following page.
		if (msg == msgLoadMore) {
			if (startIndex == 0) {
				startIndex += jobs.length();
			}
		}
		data.putString("m", "getTasks");
		data.putString("userType", String.valueOf(1));
		data.putString("startIndex", String.valueOf(startIndex));
		data.putString("querySize", String.valueOf(10));
		data.putString("latitude", String.valueOf(LocationHelper.getLatitude()));
		data.putString("longitude", String.valueOf(LocationHelper.getLongitude()));
		NetworkHttp.requestBundle(data, new JobsListCallback(this, msg));
	}

	private void initViews() {
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);
		jobListView = (ZHBListView) findViewById(R.id.lv_works);
		jobListView.setNoDataView(R.layout.layout_no_data);
		jobListView.setLoadingView(R.layout.layout_loading);
		jobListView.setOnItemClickListener(new ReceivedJobClickListener(this));

	}

	/**
	 * @Title: updateAdapter
	 * @Description: 更新适配器
	 */
	public void updateAdapter() {
		jobAdapter = new JobListAdapter(jobs, getBaseContext());
		jobAdapter.setListener(new ReceivedJobsRefreshItemListener(this));
		jobListView.setAdapter(jobAdapter);
		jobAdapter.notifyDataSetChanged();
		jobListView.invalidate();
		// Ends the pull-to-refresh indicator; appendJobs ends the load-more indicator instead.
		refreshLayout.finishRefresh(0);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// 下拉刷新操作
		loadJobs(true);
	}

	/**
	 * @Title: appendJobs
	 * @Description: 追加加载更多数据
	 * @param data
	 */
	public void appendJobs(JSONArray data) {
		jobs = JsonUtils.concat(jobs, data);
		startIndex += data.length();
		jobAdapter = new JobListAdapter(jobs, getBaseContext());
		// The appended list gets ReceivedJobsLoadMoreItemListener, while updateAdapter attaches
		// ReceivedJobsRefreshItemListener.
		jobAdapter.setListener(new ReceivedJobsLoadMoreItemListener(this));
		jobListView.setAdapter(jobAdapter);
		jobAdapter.notifyDataSetChanged();
		jobListView.invalidate();
		refreshLayout.finishLoadMore(0);

	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// 加载操作
		loadJobs(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_received_jobs);
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.received_jobs);
		initViews();
		// The first load goes out as a refresh from offset 0.
		fetchTasks(msgRefresh);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
