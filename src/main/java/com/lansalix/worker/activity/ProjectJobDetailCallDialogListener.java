/*
 * Backs the call confirmation on the job detail screen. Confirm calls the contact_phone from
 * detailJson, trimmed of surrounding spaces; cancel does nothing more. Both close callDialog.
 */
package com.lansalix.worker.activity;

import android.content.Intent;
import android.net.Uri;

import com.lansalix.worker.dialog.ConfirmListener;

class ProjectJobDetailCallDialogListener implements ConfirmListener {

        final WProjectJobDetailActivity activity;

        ProjectJobDetailCallDialogListener(WProjectJobDetailActivity activity) {
                this.activity = activity;
        }

        @Override
        public void onCancel() {
                activity.callDialog.dismiss();
        }

        @Override
        public void onConfirm() {
                // ACTION_CALL places the call without a dialer step and needs the CALL_PHONE
                // permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + activity.detailJson.optString("contact_phone").trim()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.callDialog.dismiss();
        }
}
