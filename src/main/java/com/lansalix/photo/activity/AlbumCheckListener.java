/*
 * Handles a tick in AlbumActivity's grid. At the selection limit a new tick is refused. Otherwise
 * the tapped image is added to or removed from ImageSelector's pending list, the confirm label
 * shows the new count and the activity's buttons are refreshed.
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
import com.lansalix.photo.model.Image;

import java.util.Iterator;
import java.util.List;

class AlbumCheckListener implements OnItemCheckListener {

	final AlbumActivity activity;

	AlbumCheckListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChecked(ToggleButton toggleButton, int position,
			boolean isChecked, Button button) {

		int maxSelect = ImageSelector.getMaxSelect();

		// 已达到可选数量上限，不能再添加
		if (ImageSelector.getPendingImages().size() >= maxSelect
				&& isChecked == true) {
			// At the limit the tick is undone: the overlay is hidden, the toggle unchecked and a
			// toast shown, while the pending list stays unchanged. For example, with max 9 and 9
			// pending, a tenth tick lands here, but unticking at 9 goes to the else branch.
			button.setVisibility(View.GONE);
			toggleButton.setChecked(false);
			Toast.makeText(
					activity.activity,
					StringIds.photo_only_choose_num,
					Toast.LENGTH_SHORT).show();

		} else {

			Image image = activity.adapter.getImage(position);

			if (isChecked) {
				button.setVisibility(View.VISIBLE);
				ImageSelector.getPendingImages().add(image);
				TextFormatter.showSelectedCount(
						activity.activity,
						activity.completeButton,
						ImageSelector.getPendingImages().size(), maxSelect);
			} else {
				List pendingImages = ImageSelector.getPendingImages();
				// First tries removal by equals on the adapter's Image; if nothing matched, it
				// removes the first pending entry with the same path, so a different Image object
				// for the same file still gets dropped. The break ends the loop right after that
				// removal.
				if (!pendingImages.remove(image))
					for (Iterator iterator = pendingImages.iterator(); iterator.hasNext();) {
						Image pendingImage = (Image) iterator.next();
						if (!pendingImage.getPath().equals(image.getPath()))
							continue;
						ImageSelector.getPendingImages().remove(pendingImage);
						break;
					}

				button.setVisibility(View.GONE);
				TextFormatter.showSelectedCount(
						activity.activity,
						activity.completeButton,
						ImageSelector.getPendingImages().size(), maxSelect);
			}
			activity.updateButtons();
		}
	}
}
