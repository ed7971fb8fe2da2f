package com.lansalix.worker;

import com.lansalix.worker.fragment.UnreadCountListener;

class UnreadBadgeListener implements UnreadCountListener {
    final WMainActivity activity;

    UnreadBadgeListener(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnreadCount(int count) {
        // The badge change is posted with runOnUiThread so that views are touched only on the UI
        // thread.
        this.activity.runOnUiThread(new BadgeUpdater(this, count));
    }
}
