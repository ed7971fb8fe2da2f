/*
 * Applies near-works results to the activity. Message what 1 replaces nearWorks and rebinds the
 * adapter. Message what 2 passes a further page to onDataLoaded. A null obj only stops the
 * matching indicator; NearWorksRequestCallback sends null when the reply has no data array.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;

/**
 * 数据更新处理器
 */
class NearWorksHandler extends Handler {
	final WNearWorksActivity activity;

	NearWorksHandler(WNearWorksActivity activity) {
		this.activity = activity;
	}

	/**
	 * dispatchMessage is overridden without calling super, so every message goes straight to this
	 * switch and Runnables posted through this handler are not run.
	 */
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// 有初次数据请求或下拉刷新数据请求
				if (msg.obj == null) {
					// 获取数据失败，结束下拉刷新
					activity.refreshLayout.finishRefresh(0);
				} else {
					// 提取数据并替换原数据
					activity.nearWorks = (JSONArray) msg.obj;
					if (activity.nearWorks.length() == 0) {
						activity.bindAdapter();
					} else {
						// 重新设置数据适配器
						activity.bindAdapter();
					}
				}
				break;
			case 2:
				// 有更多数据请求
				if (msg.obj == null) {
					// 加载失败，结束加载
					activity.refreshLayout.finishLoadMore(0);
				} else {
					// 提取数据
					JSONArray moreData = (JSONArray) msg.obj;
					// An empty page ends load-more. Both later branches call onDataLoaded, so any
					// non-empty page is handed over whatever its length.
					if (moreData.length() == 0) {
						// 没有更多数据，结束加载
						activity.refreshLayout.finishLoadMore(0);
					} else if (moreData.length() > 0 && moreData.length() < 10) {
						// 加载数据完成，设置数据适配器，结束加载
						activity.onDataLoaded(moreData);
					} else {
						// 加载数据完成，设置数据适配器，结束加载
						activity.onDataLoaded(moreData);
					}
				}
				break;
		}
	}
}
