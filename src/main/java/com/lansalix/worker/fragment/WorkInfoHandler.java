/*
 * Applies WWorkInfoFragment's updates on the looper this handler is bound to, so the network
 * callbacks and the banner timer never change views themselves. Each case calls one fragment
 * method or view.
 */
package com.lansalix.worker.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;

/**
 * 1 refreshed rows and 2 the next page (RecommendListCallback); 273 a failed load, 274 no rows
 * and 275 the rows of a load (WorkInfoDataCallback); 276 the banner news (BannerLoadCallback);
 * 999 moves the banner pager to currentPage (BannerAutoScrollTask).
 */
class WorkInfoHandler extends Handler {
    final WWorkInfoFragment fragment;

    WorkInfoHandler(WWorkInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // A null obj (no "data" array) only ends the indicator.
                if (message.obj == null) {
                    fragment.refreshLayout.finishRefresh(0);
                } else {
                    // Refreshed rows get WorkInfoRefreshItemListener, the same listener appendJobs
                    // sets, so both pull paths behave alike.
                    fragment.showJobs((JSONArray) message.obj, new WorkInfoRefreshItemListener(fragment));
                }
                break;
            case 2:
                JSONArray array = (JSONArray) message.obj;
                // An empty page only ends load-more, leaving the list unchanged.
                if (array == null || array.length() == 0) {
                    fragment.refreshLayout.finishLoadMore(0);
                } else {
                    fragment.appendJobs(array);
                }
                break;
            case 273:
                // 273 only shows the list's empty view. jobs, the adapter and the pull indicators
                // are left as they were.
                fragment.listView.showEmpty();
                break;
            case 274:
                // 274 goes through showJobs with an empty array, so jobs becomes empty and the
                // next load-more starts at index 0.
                fragment.showJobs(new JSONArray(), new WorkInfoItemListener(fragment));
                break;
            case 275:
                fragment.showJobs((JSONArray) message.obj, new WorkInfoItemListener(fragment));
                break;
            case 276:
                fragment.showBanners((JSONArray) message.obj);
                break;
            case 999:
                // currentPage is read at the moment the message runs, not at the moment it was
                // posted.
                fragment.bannerPager.setCurrentItem(fragment.currentPage);
                break;
        }
    }
}
