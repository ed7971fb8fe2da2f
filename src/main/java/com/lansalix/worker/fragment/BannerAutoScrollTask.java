package com.lansalix.worker.fragment;

class BannerAutoScrollTask implements Runnable {
    final WWorkInfoFragment fragment;

    BannerAutoScrollTask(WWorkInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // bannerViews must be non-empty, or the modulo throws. With 3 views, page 2 becomes 0.
        synchronized (fragment.bannerPager) {
            // advance to the next banner, wrapping around at the end
            fragment.currentPage = (fragment.currentPage + 1) % fragment.bannerViews.size();
            fragment.handler.obtainMessage(999).sendToTarget();
        }
    }
}
