/*
 * Starts picture selection from the photo-type popup. PHOTOGRAPH calls capturePhotoForResult with
 * request code 291. CAMERA opens the album with WPerformanceAddActivity as the target and plays
 * the slide transition. Other types do nothing.
 */
package com.lansalix.worker.activity;

import com.lansalix.photo.helper.ImageSelector;
import com.lansalix.photo.model.PhotoType;
import com.lansalix.photo.widget.PhotoTypeListener;
import com.lansalix.worker.R;

class PerformancePhotoListener implements PhotoTypeListener {

    final WPerformanceActivity activity;

    PerformancePhotoListener(WPerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTypeSelected(PhotoType type) {
        switch (type) {
            case PHOTOGRAPH:
                // 拍照上传
                ImageSelector.capturePhotoForResult(activity.activity, 291);
                break;
            case CAMERA:
                ImageSelector.openAlbum(activity.activity, WPerformanceAddActivity.class);
                activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                break;
            default:
                break;
        }
    }
}
