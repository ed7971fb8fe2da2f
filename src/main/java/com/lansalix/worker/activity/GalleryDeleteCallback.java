/*
 * Handles the reply to deleting one performance picture shown in WPerGalleryActivity. On success
 * it removes the entry at position from all six parallel lists and keeps currentPosition in range.
 * It then finishes the screen if no pictures remain, or otherwise asks the handler to rebuild the
 * pager.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.common.AppConstants;
import com.lansalix.worker.common.ResponseCallback;

import org.json.JSONObject;

class GalleryDeleteCallback implements ResponseCallback {

    final WPerGalleryActivity activity;

    /**
     * Index of the deleted picture. The same index is used in all six lists, so they stay aligned.
     */
    final int position;

    GalleryDeleteCallback(WPerGalleryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(int code, String msg) {
        activity.runOnUiThread(new DeleteFailToastRunnable(this));
    }

    @Override
    public void onSuccess(JSONObject result) {
        boolean success = result.optBoolean("success");
        if (success) {
            activity.pageUrls.remove(position);
            activity.photoViews.remove(position);
            activity.picPaths.remove(position);
            activity.picIdList.remove(position);
            activity.statusList.remove(position);
            activity.reviewList.remove(position);

            // Deleting the last page moves the position back one. For example, deleting index 2 of
            // 3 pictures leaves size 2, and currentPosition becomes 1.
            if (activity.currentPosition == activity.pageUrls.size()) {
                activity.currentPosition = activity.currentPosition - 1;
            }
            // When no pictures are left, the shared CSV strings in AppConstants are cleared before
            // the screen finishes.
            if (activity.pageUrls.size() == 0) {
                AppConstants.picPathsCsv = "";
                AppConstants.statusCsv = "";
                AppConstants.picIdsCsv = "";
                AppConstants.reviewsCsv = "";
                activity.finish();
                return;
            }
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.showToast(result.optString("msg"));
        }
    }
}
