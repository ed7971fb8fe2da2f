/*
 * Handles a tick in FolderDetailActivity's grid. At the selection limit a new tick is undone with
 * a toast. Otherwise the image at that position in the open bucket is added to or removed from
 * ImageSelector's pending list, and the count label and buttons are then refreshed.
 */
package com.lansalix.photo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lansalix.photo.StringIds;
import com.lansalix.photo.adapter.OnItemCheckListener;
import com.lansalix.photo.helper.ImageSelector;
import com.lansalix.photo.helper.TextFormatter;

class FolderCheckListener implements OnItemCheckListener {

	final FolderDetailActivity activity;

	FolderCheckListener(FolderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChecked(ToggleButton toggleButton, int position,
			boolean isChecked, Button button) {

		// 如果已达到可选数量上限，不能再添加
		if (ImageSelector.getPendingImages().size() >= ImageSelector.getMaxSelect() && isChecked == true) {
			button.setVisibility(View.GONE);
			toggleButton.setChecked(false);
			Toast.makeText(
					activity.activity,
					StringIds.photo_only_choose_num,
					Toast.LENGTH_SHORT).show();

		} else {

			if (isChecked) {
				button.setVisibility(View.VISIBLE);
				// position indexes the bucket's image list, the same list the grid adapter was
				// built on.
				ImageSelector.getPendingImages().add(
						activity.bucket.getImageList().get(position));
				TextFormatter.showSelectedCount(activity.activity,
						activity.completeButton, ImageSelector.getPendingImages().size(), 
						ImageSelector.getMaxSelect());
			} else {
				button.setVisibility(View.GONE);

				// Removal matches by the Image object's equals only.
				ImageSelector.getPendingImages().remove(
						activity.bucket.getImageList().get(position));
			}
			TextFormatter.showSelectedCount(activity.activity,
					activity.completeButton, ImageSelector.getPendingImages().size(), ImageSelector.getMaxSelect());
			activity.updateButtons();
		}
	}
}
