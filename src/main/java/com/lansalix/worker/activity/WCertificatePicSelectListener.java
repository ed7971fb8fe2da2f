/*
 * Opens the certificate gallery for a tapped picture and waits for a result under request code
 * 111. It passes the tapped position plus the four picture strings captured at construction.
 */
package com.lansalix.worker.activity;

import android.content.Intent;

import com.lansalix.worker.adapter.ImageItemListener;

class WCertificatePicSelectListener implements ImageItemListener {
    final WCertificateActivity activity;
    final String picPath;
    final String picId;
    final String status;
    final String review;

    WCertificatePicSelectListener(WCertificateActivity certificateActivity, String picPathText, String picIdText, String statusText, String reviewText) {
        activity = certificateActivity;
        picPath = picPathText;
        picId = picIdText;
        status = statusText;
        review = reviewText;
    }

    @Override
    public void onImageClick(int position) {
        Intent intent = new Intent();
        // The extra keys, including the spelling pciPath and the capital in PicId, must match what
        // WCerGalleryActivity reads.
        intent.putExtra("pciPath", picPath);
        intent.putExtra("locPic", position);
        intent.putExtra("PicId", picId);
        intent.putExtra("status", status);
        intent.putExtra("review", review);
        intent.setClass(activity.activity, WCerGalleryActivity.class);
        activity.startActivityForResult(intent, 111);
    }
}
