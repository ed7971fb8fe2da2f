/*
 * When the listening-mode greeting finishes speaking, requests the listening time from the server.
 */
package com.lansalix.worker;

import com.lansalix.speech.CompletionListener;

class TingTimeCallback implements CompletionListener {
    final WMainActivity activity;

    TingTimeCallback(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.requestTingTime();
    }
}
