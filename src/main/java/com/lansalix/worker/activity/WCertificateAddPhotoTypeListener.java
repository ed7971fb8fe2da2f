/*
 * Acts on the photo-source choice made in the add-certificate popup. PHOTOGRAPH calls
 * capturePhotoForResult with request code 291. CAMERA opens the album with WCertificateAddActivity
 * as its target class, plays the translate transition and finishes this screen.
 */
package com.lansalix.worker.activity;

import com.lansalix.photo.helper.ImageSelector;
import com.lansalix.photo.model.PhotoType;
import com.lansalix.photo.widget.PhotoTypeListener;
import com.lansalix.worker.R;

class WCertificateAddPhotoTypeListener implements PhotoTypeListener {
    final WCertificateAddActivity activity;

    WCertificateAddPhotoTypeListener(WCertificateAddActivity certificateAddActivity) {
        activity = certificateAddActivity;
    }

    /**
     * 选择相册和相机的实现
     */
    @Override
    public void onPhotoTypeSelected(PhotoType type) {
        switch (type) {
            /**
             *  点击图片，弹出选择框后，选择拍照
             */
            case PHOTOGRAPH:
                ImageSelector.capturePhotoForResult(activity.activity, 291);
                break;
            /**
             *  点击图片，弹出选择框后，选择相册
             */
            case CAMERA:
                ImageSelector.openAlbum(activity.activity, WCertificateAddActivity.class);
                activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                // 关闭当前页面
                activity.finish();
                break;
            // Any other photo type is ignored.
            default:

                break;
        }
    }
}
