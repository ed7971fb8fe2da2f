/*
 * Gets a new certificate picture from the list screen. PHOTOGRAPH calls capturePhotoForResult with
 * request code 291. CAMERA opens the album targeting WCertificateAddActivity with the translate
 * transition. Unlike the add screen's listener, this one does not finish its activity.
 */
package com.lansalix.worker.activity;

import com.lansalix.photo.helper.ImageSelector;
import com.lansalix.photo.model.PhotoType;
import com.lansalix.photo.widget.PhotoTypeListener;
import com.lansalix.worker.R;

class WCertificatePhotoTypeListener implements PhotoTypeListener {
    final WCertificateActivity activity;

    WCertificatePhotoTypeListener(WCertificateActivity activity) {
        this.activity = activity;
    }

    /**
     * 两种获取图片的方式
     */
    @Override
    public void onPhotoTypeSelected(PhotoType type) {
        // 切换不同的功能
        switch (type) {
            case PHOTOGRAPH:
                ImageSelector.capturePhotoForResult(activity.activity, 291);
                break;
            case CAMERA:
                ImageSelector.openAlbum(activity.activity, WCertificateAddActivity.class);
                activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                break;
            default:
                break;
        }
    }
}
