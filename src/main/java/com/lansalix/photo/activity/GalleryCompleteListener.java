/*
 * Complete button of GalleryActivity: stores the gallery's edited list as pending, commits it
 * through ImageSelector, opens the screen ImageSelector picks next and closes the gallery.
 */
package com.lansalix.photo.activity;

import android.view.View;

import com.lansalix.photo.helper.ImageSelector;

class GalleryCompleteListener implements View.OnClickListener {
		
		final GalleryActivity activity;

		GalleryCompleteListener(GalleryActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			ImageSelector.setPendingImages(activity.images);
			ImageSelector.commitPending();
			ImageSelector.openNextActivity(activity.self);
			activity.finish();
		}
	}
