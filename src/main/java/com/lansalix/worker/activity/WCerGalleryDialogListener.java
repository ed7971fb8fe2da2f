/*
 * Handles the delete confirmation dialog. Confirm starts deleting the picture at the current
 * gallery index and then dismisses the dialog; cancel only dismisses it.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.dialog.ConfirmListener;

class WCerGalleryDialogListener implements ConfirmListener {
    final WCerGalleryActivity activity;

    WCerGalleryDialogListener(WCerGalleryActivity galleryActivity) {
        activity = galleryActivity;
    }

    @Override
    public void onCancel() {
        activity.deleteDialog.dismiss();
    }

    @Override
    public void onConfirm() {
        activity.deleteCertificate(activity.currentIndex);
        activity.deleteDialog.dismiss();
    }

}
