/*
 * Handles the join-confirmation dialog: confirming joins the order held in pendingOrderId,
 * cancelling does not, and both dismiss the dialog.
 */
package com.lansalix.worker;

import com.lansalix.worker.dialog.ConfirmListener;

/** 确认加入 */
class ConfirmDialogCallback implements ConfirmListener {
    final WMainActivity activity;

    ConfirmDialogCallback(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    	activity.confirmDialog.dismiss();
    }

    @Override
    public void onConfirm() {
    	activity.joinProjectJob(activity.pendingOrderId);
    	activity.confirmDialog.dismiss();
    }
}
