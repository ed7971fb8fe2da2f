/*
 * Handles taps on the add-performance image grid. The grid holds one cell per selected image plus
 * an add cell after them. Tapping the add cell plays a slide-in animation on the photo-source
 * popup and shows it at the bottom of rootView.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.lansalix.photo.activity.GalleryActivity;
import com.lansalix.photo.helper.ImageSelector;
import com.lansalix.worker.R;

class AddPerformanceItemClickListener implements AdapterView.OnItemClickListener {

    final WPerformanceAddActivity activity;

    AddPerformanceItemClickListener(WPerformanceAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The add cell's position is the count of selected images. For example, with 3 images
        // selected, positions 0 to 2 are pictures and position 3 opens the popup.
        if (position == ImageSelector.getSelectedImages().size()) {
            Animation animation = AnimationUtils.loadAnimation(activity.activity, R.anim.activity_translate_in);
            // The animation is started on the popup's content before the popup is shown, so it
            // plays as the popup appears.
            activity.photoPopup.getContentView().startAnimation(animation);
            activity.photoPopup.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
        } else {
            // Any other position opens a preview of the selected images in GalleryActivity at that
            // index.
            Intent intent = new Intent(activity.activity, GalleryActivity.class);
            intent.putExtra("is_image", true);
            intent.putExtra("index", position);
            activity.startActivity(intent);
        }
    }

}
