package com.lansalix.worker;

import com.lansalix.speech.CompletionListener;

class OrderAnnouncedCallback implements CompletionListener {
    final WMainActivity activity;

    OrderAnnouncedCallback(WMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // -1 clears the selected order before messages are requested again. Message 120 follows
        // after 100 ms.
        this.activity.selectedOrderId = -1L;
        this.activity.handler.sendEmptyMessageDelayed(120, 100L);
        this.activity.requestTingMessages();
    }
}
