/*
 * Forwards each click on its view to WTwoCodeActivity.shareApp, with no other work.
 */
package com.lansalix.worker.activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final WTwoCodeActivity activity;

    ShareClickListener(WTwoCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareApp();
    }
}
