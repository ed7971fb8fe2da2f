/*
 * Confirming the join dialog sets returnFlag to 1 and toggles membership. When isJoin is 1 it
 * leaves the team, otherwise it joins the job. Both buttons dismiss the dialog.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.dialog.ConfirmListener;

class JoinDialogListener implements ConfirmListener {

    final WProjectJobDetailActivity activity;

    JoinDialogListener(WProjectJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.joinDialog.dismiss();
    }

    @Override
    public void onConfirm() {
        activity.returnFlag = 1;
        if (activity.isJoin == 1) {
            activity.exitTeam();
        } else {
            activity.joinJob();
        }
        activity.joinDialog.dismiss();
    }
}
