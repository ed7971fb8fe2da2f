/*
 * Opens WPerGalleryActivity for a tapped performance picture. Each listener holds one group's
 * path, id, status and review strings. It passes them along with the tapped index.
 */
package com.lansalix.worker.activity;

import android.content.Intent;

import com.lansalix.worker.adapter.ImageItemListener;

class PerformanceItemListener implements ImageItemListener {

    final WPerformanceActivity activity;
    final String picPath;
    final String picId;
    final String status;
    final String review;

    PerformanceItemListener(WPerformanceActivity activity,
                            String picPath, String picId, String status, String review) {
        this.activity = activity;
        this.picPath = picPath;
        this.picId = picId;
        this.status = status;
        this.review = review;
    }

    @Override
    public void onImageClick(int position) {
        Intent i = new Intent();
        i.putExtra("pciPath", picPath);
        i.putExtra("locPic", position);
        i.putExtra("PicId", picId);
        i.putExtra("status", status);
        i.putExtra("review", review);
        i.setClass(activity.activity, WPerGalleryActivity.class);
        // The result comes back to WPerformanceActivity's onActivityResult under request code 111.
        activity.startActivityForResult(i, 111);
    }

}
