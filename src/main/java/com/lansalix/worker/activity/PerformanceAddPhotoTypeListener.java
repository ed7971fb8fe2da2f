/*
 * Routes the photo-type choice on the add-performance screen. PHOTOGRAPH starts a capture for a
 * result with request code 291. CAMERA opens the album for WPerformanceAddActivity and then closes
 * the current screen with a slide transition. Any other type does nothing.
 */
package com.lansalix.worker.activity;

import com.lansalix.photo.helper.ImageSelector;
import com.lansalix.photo.model.PhotoType;
import com.lansalix.photo.widget.PhotoTypeListener;
import com.lansalix.worker.R;

class PerformanceAddPhotoTypeListener implements PhotoTypeListener {

    final WPerformanceAddActivity activity;

    PerformanceAddPhotoTypeListener(WPerformanceAddActivity activity) {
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
                // Unlike PerformancePhotoListener, this finishes the current screen after opening
                // the album, which targets WPerformanceAddActivity.
                activity.finish();
                // This must run straight after finish() so that this pair of animations replaces
                // the default closing transition.
                activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                break;
            default:
                break;
        }
    }
}
