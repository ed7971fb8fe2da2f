package com.lansalix.photo.activity;

import android.support.v4.view.dw;

import com.lansalix.photo.helper.TextFormatter;

class GalleryPageListener implements dw {
	
	final GalleryActivity activity;

	GalleryPageListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) {
		// Stores the index that deletion uses and shows it one-based in the title.
		activity.currentIndex = position;
		activity.topBar.setTitle(TextFormatter.formatPageIndex(activity.currentIndex + 1, activity.images.size()));
		
	}

	/**
	 * The other callbacks are left empty.
	 */
	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	@Override
	public void b(int value) {
		
	}
}
