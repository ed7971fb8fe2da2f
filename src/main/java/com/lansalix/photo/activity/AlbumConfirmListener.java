/*
 * Confirm button of AlbumActivity: commits the pending picks through ImageSelector, opens the
 * screen ImageSelector picks next, then closes the album.
 */
package com.lansalix.photo.activity;

import android.view.View;

import com.lansalix.photo.helper.ImageSelector;

class AlbumConfirmListener implements View.OnClickListener {
	final AlbumActivity activity;

	AlbumConfirmListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageSelector.commitPending();
		ImageSelector.openNextActivity(activity.activity);
		activity.finish();
	}
}
