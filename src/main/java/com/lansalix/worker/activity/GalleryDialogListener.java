/*
 * Backs the delete confirmation dialog. Confirm deletes the picture at currentPosition and cancel
 * does nothing more; both close the dialog.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.dialog.ConfirmListener;

class GalleryDialogListener implements ConfirmListener {

    final WPerGalleryActivity activity;

    GalleryDialogListener(WPerGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        activity.deletePerformance(activity.currentPosition);
        activity.dialog.dismiss();
    }
}
