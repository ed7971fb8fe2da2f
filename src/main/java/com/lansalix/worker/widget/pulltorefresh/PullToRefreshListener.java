package com.lansalix.worker.widget.pulltorefresh;

/**
 * 下拉刷新、上拉加载更多的监听器
 */
public interface PullToRefreshListener {
	/**
	 * 下拉释放后调用，结束时调用 finishRefresh
	 */
	void onRefresh(PullToRefreshLayout pullToRefreshLayout);

	/**
	 * 在列表底部上拉释放后调用，结束时调用 finishLoadMore
	 */
	void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
