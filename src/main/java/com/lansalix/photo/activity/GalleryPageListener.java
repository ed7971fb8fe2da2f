/*
 * Keeps GalleryActivity.currentIndex equal to the selected page and sets the top bar title to that
 * 1-based position out of the current image count, so deletes act on the visible page. Scroll
 * callbacks do nothing.
 */
package com.lansalix.photo.activity;

import android.support.v4.view.ViewPager;

import com.lansalix.photo.helper.TextFormatter;

class GalleryPageListener implements ViewPager.OnPageChangeListener {
	
	final GalleryActivity activity;

	GalleryPageListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentIndex = position;
		activity.topBar.setTitle(TextFormatter.formatPageIndex(activity.currentIndex + 1, activity.images.size()));
		
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
