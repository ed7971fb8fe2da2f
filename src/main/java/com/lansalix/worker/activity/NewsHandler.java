/*
 * Applies news-list results on the main thread; NewsLoadCallback posts the codes. Code 1 replaces
 * the list and adapter and ends a refresh. Code 2 adds a page to the existing list and ends
 * load-more. Codes 3 and 4 end both, and 3 also toasts the error.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import com.lansalix.core.util.JsonUtils;
import com.lansalix.core.util.ToastUtils;
import com.lansalix.worker.adapter.NewsAdapter;

import org.json.JSONArray;

class NewsHandler extends Handler {

    final WNewsActivity activity;

    NewsHandler(WNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 显示文章列表
                activity.newsList = (JSONArray) msg.obj;
                activity.adapter = new NewsAdapter(activity.activity, activity.newsList);
                activity.listView.setAdapter(activity.adapter);
                activity.listView.invalidate();
                activity.refreshLayout.finishRefresh(0);
                break;
            case 2:
                // 上拉加载更多
                JSONArray page = (JSONArray) msg.obj;
                // This passes the page and newsList to JsonUtils.mergeById with the "id" key. It
                // relies on code 1 having already set newsList and adapter. The adapter is set
                // again so the list redraws.
                JsonUtils.mergeById(activity.newsList, page, "id");
                activity.listView.setAdapter(activity.adapter);
                activity.listView.invalidate();
                activity.refreshLayout.finishLoadMore(0);
                break;
            case 3:
                // 请求错误时显示出错提示
                String msgString = (String) msg.obj;
                ToastUtils.show(activity.activity, msgString);
                activity.refreshLayout.finishRefresh(0);
                activity.refreshLayout.finishLoadMore(0);
                break;
            case 4:
                // 返回数据为空数组的时候，表示已经没有更多数据
                activity.refreshLayout.finishRefresh(0);
                activity.refreshLayout.finishLoadMore(0);
                break;
        }
    }
}
