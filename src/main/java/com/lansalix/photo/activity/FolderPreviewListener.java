/*
 * Preview button of FolderDetailActivity: only when at least one image is pending, opens
 * GalleryActivity on the pending list with class_type 2, so leaving the gallery reopens the detail
 * screen, and closes this one.
 */
package com.lansalix.photo.activity;

import android.content.Intent;
import android.view.View;

import com.lansalix.photo.helper.ImageSelector;

class FolderPreviewListener implements View.OnClickListener {

	final FolderDetailActivity activity;

	FolderPreviewListener(FolderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (ImageSelector.getPendingImages().size() > 0) {
			Intent intent = new Intent(activity.activity, GalleryActivity.class);
			intent.putExtra("is_image", false);
			intent.putExtra("class_type", 2);
			activity.startActivity(intent);
			activity.finish();
		}

	}
}
