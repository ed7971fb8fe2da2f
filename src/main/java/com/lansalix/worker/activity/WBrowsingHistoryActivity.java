/*
 * Shows the worker's browsing history as a job list that loads in pages of 10, with pull to
 * refresh and pull to load more. Each request sends the current location and a start index taken
 * from contentOffset. WBrowsingHistoryCallback receives the mode of the request that made it.
 * onDataLoaded appends a page and moves the offset forward, then rebuilds the adapter and ends the
 * load-more animation. bindAdapter rebuilds the adapter from browseItems and ends the refresh
 * animation.
 */
package com.lansalix.worker.activity;

import android.os.Bundle;
import android.os.Handler;

import com.lansalix.core.util.JsonUtils;
import com.lansalix.map.LocationHelper;
import com.lansalix.worker.R;
import com.lansalix.worker.adapter.JobListAdapter;
import com.lansalix.worker.adapter.JobListListener;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.widget.ZHBListView;
import com.lansalix.worker.widget.pulltorefresh.PullToRefreshLayout;
import com.lansalix.worker.widget.pulltorefresh.PullToRefreshListener;

import org.json.JSONArray;

/**
 * 浏览记录Activity
 * 
 *
 */
public class WBrowsingHistoryActivity extends BaseActivity implements PullToRefreshListener {

	PullToRefreshLayout refreshLayout;
	private ZHBListView historyList;
	/**
	 * Holds every row loaded so far. Each new page is concatenated onto it, and each new adapter
	 * is built from it.
	 */
	JSONArray browseItems = new JSONArray();
	private JobListAdapter adapter;
	/**
	 * Mode codes given to the callback so it can tell a refresh from a load-more.
	 */
	private final int refreshMode = 1;
	private final int loadMoreMode = 2;

	Handler handler = new WBrowsingHistoryHandler(this);

	/**
	 * reset true means a pull-down: the offset returns to 0 and a refresh is requested. Otherwise
	 * the next page is requested from the current offset.
	 */
	private void refreshData(boolean reset) {
		if (reset) {
			if (contentOffset != 0) {
				contentOffset = 0;
			}
			requestData(this.refreshMode);
		} else {
			requestData(this.loadMoreMode);
		}
	}

	private void requestData(int mode) {
		Bundle bundle = new Bundle();
		// If a load-more finds the offset still at 0, it starts after the rows already held.
		// Example: 10 rows held gives startIndex 10 and querySize 10.
		if (mode == loadMoreMode && contentOffset == 0) {
			contentOffset += browseItems.length();
		}
		bundle.putString("m", "browsingHistory");
		bundle.putString("userType", String.valueOf(1));
		bundle.putString("startIndex", String.valueOf(contentOffset));
		bundle.putString("querySize", String.valueOf(10));
		bundle.putString("latitude", String.valueOf(LocationHelper.getLatitude()));
		bundle.putString("longitude", String.valueOf(LocationHelper.getLongitude()));

		NetworkHttp.requestBundle(bundle, new WBrowsingHistoryCallback(this, mode));
	}

	private void initViews() {

		// 下拉刷新
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);
		historyList = (ZHBListView) findViewById(R.id.lv_browsing_history);
		historyList.setNoDataView(R.layout.layout_no_data);
		historyList.setLoadingView(R.layout.layout_loading);
		historyList.setOnItemClickListener(new WBrowsingHistoryItemClickListener(this));

	}

	public void bindAdapter(){
		adapter = new JobListAdapter(browseItems, getBaseContext());
		adapter.setListener(adapterListener);
		historyList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		historyList.invalidate();
		refreshLayout.finishRefresh(0);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// 下拉刷新操作
		refreshData(true);
	}

	/**
	 * Adds the page's length to the offset. Example: offset 10 plus 10 new rows gives 20, the
	 * start of the next load-more request.
	 */
	public void onDataLoaded(JSONArray results){

		browseItems = JsonUtils.concat(browseItems, results);
		contentOffset += results.length();
		adapter = new JobListAdapter(browseItems, getBaseContext());
		adapter.setListener(adapterListener);
		historyList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		historyList.invalidate();
		refreshLayout.finishLoadMore(0);

	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// 加载操作
		refreshData(false);
	}


	/**
	 * Shared by every adapter the page builds, so row callbacks keep working after the adapter is
	 * replaced.
	 */
	private JobListListener adapterListener = new WBrowsingHistoryAdapterListener(this);

	WBrowsingHistoryActivity historyActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		historyActivity = this;
		setContentView(R.layout.w_browsing_history);
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.title_browsing_history);
		initViews();
		// The first load uses refresh mode with the offset as it stands.
		requestData(refreshMode);
	}

}
