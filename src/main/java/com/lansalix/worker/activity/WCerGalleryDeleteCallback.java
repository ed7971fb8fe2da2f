/*
 * Applies the server's answer to deleting the picture at a fixed position in the certificate
 * gallery. On success it removes that index from all six parallel lists and pulls currentIndex
 * back when it points past the new end. It then either clears the shared picture strings in
 * AppConstants and closes the gallery when nothing is left, or asks the handler to rebuild the
 * pager.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.AppConstants;
import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class WCerGalleryDeleteCallback implements ResponseCallback {
    final WCerGalleryActivity activity;
    final int position;

    WCerGalleryDeleteCallback(WCerGalleryActivity wCerGalleryActivity, int deletePosition) {
        activity = wCerGalleryActivity;
        position = deletePosition;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        this.activity.runOnUiThread(new WCerGalleryDeleteErrorRunnable(this));
    }

    @Override
    public void onSuccess(JSONObject successBody) {
        if (successBody.optBoolean("success")) {
            activity.bannerUrls.remove(this.position);
            activity.photoViews.remove(this.position);
            activity.picPaths.remove(this.position);
            activity.reviews.remove(this.position);
            activity.picIds.remove(this.position);
            activity.statuses.remove(this.position);
            // 删除到滑动列表最后一个页面了
            if (activity.currentIndex == activity.bannerUrls.size()) {
                activity.currentIndex--;
            }
            if (activity.bannerUrls.size() == 0) {
                AppConstants.picPaths = "";
                AppConstants.picStatuses = "";
                AppConstants.picIds = "";
                AppConstants.picReviews = "";
                activity.finish();
                return;
            }
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.showToast(successBody.optString("msg"));
        }
    }


}
