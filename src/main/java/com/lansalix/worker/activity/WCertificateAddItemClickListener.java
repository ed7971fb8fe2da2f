/*
 * Handles taps on the certificate photo grid, whose add cell sits one past the selected images;
 * with 2 selected images, position 2 is the add cell. Tapping that cell slides in the photo-type
 * popup at the bottom of the root view. Tapping any other cell opens the image gallery in preview
 * mode at that index.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.lansalix.photo.activity.GalleryActivity;
import com.lansalix.worker.R;

class WCertificateAddItemClickListener implements AdapterView.OnItemClickListener {
    final WCertificateAddActivity activity;

    WCertificateAddItemClickListener(WCertificateAddActivity certificateAddActivity) {
        activity = certificateAddActivity;
    }

    /**
     *  格子的点击监听器，这里需要选择两种情况
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        //若点击+号
        if (position == activity.selectedImages.size()) {
            // The animation starts on the popup's root view before it is shown, so the slide plays
            // as the popup appears.
            activity.photoTypePopup.getRootView().startAnimation(AnimationUtils.loadAnimation(activity.activity, R.anim.activity_translate_in));
            activity.photoTypePopup.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
            return;
            // 点击具体的某一张
        }
        // The tapped index follows the selectedImages order.
        Intent intent = new Intent(activity.activity, GalleryActivity.class);
        // 预览已选择的图片
        intent.putExtra("is_image", true);
        // 你点击的那一张
        intent.putExtra("index", position);
        activity.startActivity(intent);
    }
}
