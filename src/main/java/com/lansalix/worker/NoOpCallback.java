package com.lansalix.worker;

import com.lansalix.worker.adapter.OnPagerFinishListener;

class NoOpCallback implements OnPagerFinishListener {
    final WMainActivity activity;

    NoOpCallback(WMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishing the pager triggers nothing here.
     */
    @Override
    public void onFinish() {
    }
}
