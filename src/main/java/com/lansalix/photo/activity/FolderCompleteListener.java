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
		// Commits the pending picks and closes. Unlike AlbumConfirmListener, it opens no next
		// activity.
		ImageSelector.commitPending();
		activity.finish();
	}
}
