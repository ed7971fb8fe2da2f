/*
 * Updates the picture gallery's title when the page changes, turning the 0-based position into a
 * 1-based count over picPathArray. For example, page 0 of 4 pictures calls formatPageTitle(1, 4).
 */
package com.lansalix.worker.activity;

import android.support.v4.view.ViewPager;

class PicGalleryPageChangeListener implements ViewPager.OnPageChangeListener {

    final WPicGalleryActivity activity;

    PicGalleryPageChangeListener(WPicGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.topBar.setTitle(activity.formatPageTitle(position + 1, activity.picPathArray.length));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
