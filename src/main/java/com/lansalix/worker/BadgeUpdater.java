package com.lansalix.worker;

import android.view.View;

class BadgeUpdater implements Runnable {
    final UnreadBadgeListener parent;
    final int count;

    BadgeUpdater(UnreadBadgeListener parent, int count) {
        this.parent = parent;
        this.count = count;
    }

    @Override
    public void run() {
        // Zero or negative counts hide the badge. Counts of 100 and above show "..." so the badge
        // stays short.
        if (this.count > 0) {
            this.parent.activity.unreadNumText.setVisibility(View.VISIBLE);
            if (this.count > 99) {
                this.parent.activity.unreadNumText.setText("...");
            } else {
                this.parent.activity.unreadNumText.setText(String.valueOf(this.count));
            }
            return;
        }
        this.parent.activity.unreadNumText.setVisibility(View.GONE);
    }
}
