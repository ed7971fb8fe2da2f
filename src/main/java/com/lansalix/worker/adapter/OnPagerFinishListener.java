package com.lansalix.worker.adapter;

/**
 * Callback that TabPagerAdapter fires at the end of its b(ViewGroup) override.
 */
public interface OnPagerFinishListener {
    void first();
}
