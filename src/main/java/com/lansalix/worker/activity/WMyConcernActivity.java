/*
 * Shows the user's concern list in pages of ten JSON rows, with pull-to-refresh and load-more.
 * Each gesture goes through requestPage to requestConcerns, which sends the offset, the page size
 * and the current location through NetworkHttp with a callback that is told the mode. bindAdapter
 * ends a refresh, and onDataLoaded appends a page and ends a load-more. concerns and startIndex
 * are the shared paging state: concerns holds every row on screen and startIndex the offset of the
 * next page. onActivityResult drops one row, chosen by pendingPosition, when a started screen
 * returns result code 2.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lansalix.core.util.JsonUtils;
import com.lansalix.map.LocationHelper;
import com.lansalix.worker.R;
import com.lansalix.worker.adapter.JobListAdapter;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.widget.ZHBListView;
import com.lansalix.worker.widget.pulltorefresh.PullToRefreshLayout;
import com.lansalix.worker.widget.pulltorefresh.PullToRefreshListener;

import org.json.JSONArray;

public class WMyConcernActivity extends BaseActivity implements PullToRefreshListener {
	
	PullToRefreshLayout refreshLayout;
	private ZHBListView listView;
	private JobListAdapter adapter;
	
	/**
	 * Every change to this field is followed by a new JobListAdapter built over the current array.
	 */
	JSONArray concerns = new JSONArray();
	private int startIndex = 0;
	/**
	 * The mode travels to ConcernRequestCallback so the reply knows whether it answers a refresh
	 * or a load-more.
	 */
	private final int refreshMode = 1;
	private final int loadMoreMode = 2;
	
	long pendingPosition = 0;
	
	Handler handler = new ConcernHandler(this);
	
	private void requestPage(boolean refresh){
		if(refresh) { // 刷新
			// A refresh always restarts from the first row.
			if(startIndex != 0) {
				startIndex = 0;
			}
			requestConcerns(refreshMode);
		} else { // 加载更多
			requestConcerns(loadMoreMode);
		}
	}
	
	private void requestConcerns(int mode) {
		Bundle bundle = new Bundle();
		// In load-more mode, if the offset is still 0 while rows are held, it jumps to the row
		// count, so 10 held rows make the next request start at 10.
		if(mode == loadMoreMode && startIndex == 0){
			startIndex += concerns.length();
		}
		bundle.putString("m", "concern");
		// userType is read from AppConfig.user rather than sent as a fixed value.
		bundle.putString("userType", String.valueOf(AppConfig.user.getType()));
		bundle.putString("startIndex", String.valueOf(startIndex));
		bundle.putString("querySize", String.valueOf(10));
		bundle.putString("latitude", String.valueOf(LocationHelper.getLatitude()));
		bundle.putString("longitude", String.valueOf(LocationHelper.getLongitude()));
		
		NetworkHttp.requestBundle(bundle, new ConcernRequestCallback(this, mode));
	}
	
	
	private void initViews() {
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// 设置监听器
		refreshLayout.setOnRefreshListener(this);
		listView = (ZHBListView) findViewById(R.id.lv_works);
		listView.setNoDataView(R.layout.layout_no_data);
		listView.setLoadingView(R.layout.layout_loading);
		listView.setOnItemClickListener(new ConcernItemClickListener(this));
	}
	
	/**
	 * Leaves startIndex alone, so after a refresh it stays 0 until the load-more branch in
	 * requestConcerns moves it to the row count.
	 */
	public void bindAdapter() {
		adapter = new JobListAdapter(concerns, getBaseContext());
		adapter.setListener(new ConcernRefreshItemListener(this));
		listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.invalidate();
        // 告诉PullToRefreshLayout 刷新成功
		refreshLayout.finishRefresh(0);
	} 
	
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		requestPage(true);
	}

	/**
	 * Appends the page and advances the offset by its size: 10 held rows, with startIndex already
	 * moved to 10, plus a 10-row page give 20 rows and startIndex 20, which the next load-more
	 * sends unchanged. An empty page advances nothing but still ends the load-more.
	 */
	public void onDataLoaded(JSONArray data) {
		concerns = JsonUtils.concat(concerns, data);
		startIndex += data.length();

		adapter = new JobListAdapter(concerns, getBaseContext());
		adapter.setListener(new ConcernLoadMoreItemListener(this));
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.invalidate();
		// 刷新成功
		refreshLayout.finishLoadMore(0);
	}
	
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		requestPage(false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 2:
			// resultCode 2 removes the row at pendingPosition, cast to int and used as an array
			// index. The adapter is then rebuilt over the shorter array.
			concerns = JsonUtils.removeAt(concerns, (int)pendingPosition);
			adapter = new JobListAdapter(concerns, getBaseContext());
			adapter.setListener(new ConcernRemovedItemListener(this));
			listView.setAdapter(adapter);
	        adapter.notifyDataSetChanged();
	        listView.invalidate();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_my_concern);
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.my_collection);
		
		initViews();
		
		// The first load uses refresh mode with startIndex still 0.
		requestConcerns(refreshMode);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
