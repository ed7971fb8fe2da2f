/*
 * Lists nearby jobs in pages of ten around the current location, with pull-to-refresh and
 * load-more. A gesture goes through requestPage to requestNearWorks, which sends the offset held
 * in the inherited field contentOffset and hands the mode to NearWorksRequestCallback. bindAdapter
 * ends a refresh, and onDataLoaded appends a page and ends a load-more. nearWorks keeps every row
 * on screen and is wrapped in a new adapter after each change.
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

public class WNearWorksActivity extends BaseActivity implements PullToRefreshListener {
	
	JSONArray nearWorks = new JSONArray();
	
	PullToRefreshLayout refreshLayout;
	private ZHBListView listView;
	private JobListAdapter adapter;
	private final int refreshMode = 1;
	private final int loadMoreMode = 2;
	
	Handler handler = new NearWorksHandler(this);
	
	private void requestPage(boolean refresh){
		if(refresh){ // 刷新
			// A refresh always asks again from the first row.
			if(contentOffset != 0){
				contentOffset = 0;
			}
			requestNearWorks(refreshMode);
		}else{ // 加载更多
			requestNearWorks(loadMoreMode);
		}
	}
	
	private void requestNearWorks(int mode) {
		Bundle bundle = new Bundle();
		// In load-more mode, an offset of 0 with rows already held is moved to the row count, so
		// the next page follows those rows.
		if(mode == loadMoreMode && contentOffset == 0){
			// bindAdapter does not advance contentOffset, so after a refresh it is still 0 and
			// this step moves it past the rows already on screen; for example, 10 rows give an
			// offset of 10.
			contentOffset += nearWorks.length();
		}
		bundle.putString("m", "nearWorks");
		// userType is sent as the fixed value 1.
		bundle.putString("userType", String.valueOf(1));
		bundle.putString("startIndex", String.valueOf(contentOffset));
		bundle.putString("querySize", String.valueOf(10));
		bundle.putString("latitude", String.valueOf(LocationHelper.getLatitude()));
		bundle.putString("longitude", String.valueOf(LocationHelper.getLongitude()));
		
		NetworkHttp.requestBundle(bundle, new NearWorksRequestCallback(this, mode));
	}
	
	
	private void initViews() {
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// 设置监听器
		refreshLayout.setOnRefreshListener(this);
		listView = (ZHBListView) findViewById(R.id.lv_near_works);
		listView.setNoDataView(R.layout.layout_no_data);
		listView.setLoadingView(R.layout.layout_loading);
		listView.setOnItemClickListener(new NearWorksItemClickListener(this));
	}
	
	public void bindAdapter() {
		adapter = new JobListAdapter(nearWorks, getBaseContext());
		// The same itemListener instance is reused by every adapter this screen builds.
		adapter.setListener(itemListener);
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

	public void onDataLoaded(JSONArray data) {
		nearWorks = JsonUtils.concat(nearWorks, data);
		// The offset grows by the page size, so with 20 rows held and a 10-row page the next
		// load-more starts at 30.
		contentOffset += data.length();
		adapter = new JobListAdapter(nearWorks, getBaseContext());
		adapter.setListener(itemListener);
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
	
	/**
	 * Field initializers run during construction, before onCreate, so this is set even though it
	 * is declared below the methods that read it.
	 */
	private JobListListener itemListener = new NearWorksListener(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_near_works);
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.title_near_works);
		initViews();
		// The first page is requested in refresh mode once initViews has wired the list and the
		// refresh layout.
		requestNearWorks(refreshMode);
		
	}
	
}
