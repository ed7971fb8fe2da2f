/*
 * After a replayed order finishes speaking, polls for orders again and clears the highlight by
 * setting the adapter's playing id to -1.
 */
package com.lansalix.worker;

import com.lansalix.speech.CompletionListener;

/** 播报结束后继续请求听单 */
class PlaybackDoneCallback implements CompletionListener {
    final OrderItemCallback orderCallback;

    PlaybackDoneCallback(OrderItemCallback orderCallback) {
        this.orderCallback = orderCallback;
    }

    @Override
    public void onComplete() {
        orderCallback.activity.requestTingMessages();
        orderCallback.activity.orderAdapter.setPlayingId(-1);
        orderCallback.activity.orderAdapter.notifyDataSetChanged();
    }
}
