/*
 * Folder pick in FolderActivity: opens FolderDetailActivity with the chosen index as the index
 * extra, then closes the folder list.
 */
package com.lansalix.photo.activity;

import android.content.Intent;

import com.lansalix.photo.adapter.OnFolderSelectListener;

class FolderItemClickListener implements OnFolderSelectListener {

	final FolderActivity activity;

	FolderItemClickListener(FolderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFolderSelected(int index) {
		Intent intent = new Intent(activity.context, FolderDetailActivity.class);
		intent.putExtra("index", index);
		activity.startActivity(intent);
		activity.finish();

	}
}
