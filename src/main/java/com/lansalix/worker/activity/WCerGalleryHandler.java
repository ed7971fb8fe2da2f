/*
 * Rebuilds the certificate picture pager from the activity's current lists whenever any message
 * arrives, whatever its code.
 */
package com.lansalix.worker.activity;

import android.os.Handler;
import android.os.Message;

import com.lansalix.worker.adapter.GalleryPagerAdapter;

class WCerGalleryHandler extends Handler {
    final WCerGalleryActivity activity;

    WCerGalleryHandler(WCerGalleryActivity galleryActivity) {
        activity = galleryActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Old pages are removed and a new adapter is built over bannerUrls and photoViews, so the
        // pager reflects removals from those lists.
        this.activity.viewPager.removeAllViews();
        this.activity.pagerAdapter = new GalleryPagerAdapter(this.activity.bannerUrls, this.activity.photoViews, this.activity.activity);
        this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
        // The title shows a 1-based page number: currentIndex 0 with 3 pictures gives
        // formatPageIndex(1, 3).
        this.activity.topBar.setTitle(this.activity.formatPageIndex(this.activity.currentIndex + 1, this.activity.picPaths.size()));
        // statuses holds statuses as strings, so the entry at currentIndex must exist and be numeric.
        this.activity.updateTopBar(Integer.parseInt((String) this.activity.statuses.get(this.activity.currentIndex)));
        this.activity.viewPager.setCurrentItem(this.activity.currentIndex);
        this.activity.pagerAdapter.notifyDataSetChanged();
        this.activity.viewPager.invalidate();
    }
}
