/*
 * Rebuilds the gallery after the lists change. Any message replaces the pager adapter with a new
 * one over the current pageUrls and photoViews. It then refreshes the title, the top-bar status
 * and the selected page. currentPosition must index statusList, and that entry must parse as an
 * integer.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import com.lansalix.worker.adapter.GalleryPagerAdapter;

class GalleryHandler extends Handler {

    final WPerGalleryActivity activity;

    GalleryHandler(WPerGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.viewPager.removeAllViews();
        activity.pagerAdapter = new GalleryPagerAdapter(activity.pageUrls, activity.photoViews, activity.activity);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.topBar.setTitle(activity.formatTitle(activity.currentPosition + 1, activity.picPaths.size()));
        activity.updateTopBar(Integer.parseInt(activity.statusList.get(activity.currentPosition)));
        activity.viewPager.setCurrentItem(activity.currentPosition);
        activity.pagerAdapter.notifyDataSetChanged();
        activity.viewPager.invalidate();
    }
}
