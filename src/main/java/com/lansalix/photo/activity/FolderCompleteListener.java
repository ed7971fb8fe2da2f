package com.lansalix.photo.activity;

import android.view.View;

import com.lansalix.photo.helper.ImageSelector;

class FolderCompleteListener implements View.OnClickListener {
	
	final FolderDetailActivity activity;

	FolderCompleteListener(FolderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Commits the pending picks, opens the next screen and closes, as AlbumConfirmListener does.
		ImageSelector.commitPending();
		ImageSelector.openNextActivity(activity.activity);
		activity.finish();
	}
}
