package com.lansalix.worker.adapter;

/**
 * Callback that TabPagerAdapter fires at the end of its finishUpdate(ViewGroup) override.
 */
public interface OnPagerFinishListener {
    void onFinish();
}
