/*
 * Keeps currentPosition in step with the visible gallery page, because delete and the handler rely
 * on it. It sets the title to a 1-based count and updates the top bar from that page's status,
 * parsed as an integer.
 */
package com.lansalix.worker.activity;

import android.support.v4.view.ViewPager;

class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {

    final WPerGalleryActivity activity;

    GalleryPageChangeListener(WPerGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        activity.topBar.setTitle(activity.formatTitle(position + 1, activity.picPaths.size()));
        activity.updateTopBar(Integer.parseInt(activity.statusList.get(activity.currentPosition)));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
