/*
 * When an image on the detail screen is tapped, opens WPicGalleryActivity with the activity's
 * picture URLs under "pciPath" and the tapped position under "locPic".
 */
package com.lansalix.worker.activity;

import android.content.Intent;

import com.lansalix.worker.adapter.OnImageClickListener;

class PicGalleryOpener implements OnImageClickListener {

    final WProjectJobDetailActivity activity;

    PicGalleryOpener(WProjectJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("pciPath", activity.picUrls);
        intent.putExtra("locPic", position);
        intent.setClass(activity.self, WPicGalleryActivity.class);
        activity.startActivity(intent);
    }
}
