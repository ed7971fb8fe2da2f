/*
 * Keeps the gallery's currentIndex in step with the selected page and refreshes the title and top
 * bar for it. Scroll callbacks are ignored.
 */
package com.lansalix.worker.activity;

import android.support.v4.view.ViewPager;

class WCerGalleryPageListener implements ViewPager.OnPageChangeListener {
    final WCerGalleryActivity activity;

    WCerGalleryPageListener(WCerGalleryActivity galleryActivity) {
        activity = galleryActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        activity.topBar.setTitle(activity.formatPageIndex(position + 1, activity.picPaths.size()));
        // statuses entries are strings, so the status at the new index must parse as an integer.
        activity.updateTopBar(Integer.parseInt((String) activity.statuses.get(activity.currentIndex)));
    }

}
