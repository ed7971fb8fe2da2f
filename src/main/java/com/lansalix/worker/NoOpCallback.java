package com.lansalix.worker;

import com.lansalix.worker.adapter.OnPagerFinishListener;

class NoOpCallback implements OnPagerFinishListener {
    /**
     * Finishing the pager triggers nothing here.
     */
    @Override
    public void onFinish() {
    }
}
