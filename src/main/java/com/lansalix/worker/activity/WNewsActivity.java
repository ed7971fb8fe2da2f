/*
 * Shows a news list fetched in pages of pageSize items, with pull-to-refresh and load-more.
 * Gestures reach requestNews through requestPage, which resets the inherited contentOffset on a
 * refresh. Each request carries only the offset, the page size and a fixed user type, and
 * NewsLoadCallback receives the mode so it can handle the reply.
 */
package com.lansalix.worker.activity;

import android.os.Bundle;
import android.os.Handler;

import com.lansalix.worker.R;
import com.lansalix.worker.adapter.NewsAdapter;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.common.NetworkHttp;
import com.lansalix.worker.widget.ActivityStyler;
import com.lansalix.worker.widget.ZHBListView;
import com.lansalix.worker.widget.pulltorefresh.PullToRefreshLayout;
import com.lansalix.worker.widget.pulltorefresh.PullToRefreshListener;

import org.json.JSONArray;

public class WNewsActivity extends BaseActivity implements PullToRefreshListener{
	
	/**
	 * Set to this in onCreate before the views are built.
	 */
	WNewsActivity activity;
	
	PullToRefreshLayout refreshLayout;
	ZHBListView listView;
	NewsAdapter adapter;
	
	JSONArray newsList = new JSONArray();
	
	 // 刷新
	private final int refreshMode = 1;
	// 加载更多
	private final int loadMoreMode = 2;

	// 每页条数，与活列表相同
	private final int pageSize = 10;
	
	
	private void initViews() {
		// The top bar is set up here rather than in onCreate, so initViews has to run after
		// setContentView.
		initTopBar(R.id.top_bar);
		topBar.setTitle(R.string.title_news);
		
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// 设置监听器
		refreshLayout.setOnRefreshListener(this);
		listView = (ZHBListView) findViewById(R.id.lv_news);
		listView.setLoadingView(R.layout.layout_loading);
        listView.setNoDataView(R.layout.layout_no_data);
        
        listView.setFocusable(false);
        listView.setOnItemClickListener(new NewsItemClickListener(this));
	}
	
	Handler handler = new NewsHandler(this);
	
	
	private void requestPage(boolean refresh){
		if(refresh){ // 刷新
			// A refresh restarts the list from the first item.
			if(contentOffset != 0){
				contentOffset = 0;
			}
			requestNews(refreshMode);
		}else{ // 加载更多
			requestNews(loadMoreMode);
		}
	}
	
	private void requestNews(int mode) {
		Bundle bundle = new Bundle();
		// In load-more mode, an offset of 0 with items held becomes the item count, so 10 held
		// items make the request start at 10.
		if((mode == loadMoreMode) && (contentOffset == 0)){
			// For example, with 10 items held and the offset still 0, the request starts at 10.
			contentOffset += newsList.length();
		}
		bundle.putString("m", "getNews");
		// Unlike the job lists, no location is sent, and userType is fixed at 1.
		bundle.putString("userType", String.valueOf(1));
		bundle.putString("startIndex", String.valueOf(contentOffset));
		bundle.putString("querySize", String.valueOf(pageSize));
		
		// The mode lets the callback tell a refresh reply from a load-more reply.
		NetworkHttp.requestBundle(bundle, new NewsLoadCallback(this, mode));
	}
	
	
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		requestPage(true);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		requestPage(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		activity = this;
		ActivityStyler.applyStyle(this);
		initViews();
		// The first page is requested in refresh mode once the list and the refresh layout exist.
		requestNews(refreshMode);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
