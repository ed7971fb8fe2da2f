/*
 * Keeps the banner caption and indicator dots in step with the pager. When a page is selected, it
 * stores the index on the fragment as currentPage and shows that banner's title and date. It then
 * moves the focused dot from the last selected position to the new one.
 */
package com.lansalix.worker.fragment;

import android.support.v4.view.ViewPager;

import com.lansalix.worker.R;
import com.lansalix.worker.widget.BannerItem;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final WWorkInfoFragment fragment;
    /**
     * Index of the dot last drawn as focused. It starts at 0, so the first dot is the one cleared
     * on the first selection.
     */
    private int currentPosition;

    BannerPageChangeListener(WWorkInfoFragment fragment) {
        this.fragment = fragment;
        this.currentPosition = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int newPosition) {
        fragment.currentPage = newPosition;
        // banners and dotViews are both indexed by the page position, so each must hold an entry
        // for every page.
        BannerItem entry = fragment.banners.get(newPosition);
        fragment.titleView.setText(entry.getTitle());
        fragment.dateView.setText(entry.getDate());
        fragment.dotViews.get(currentPosition).setBackgroundResource(R.drawable.dot_normal);
        fragment.dotViews.get(newPosition).setBackgroundResource(R.drawable.dot_focused);
        currentPosition = newPosition;
    }
}
