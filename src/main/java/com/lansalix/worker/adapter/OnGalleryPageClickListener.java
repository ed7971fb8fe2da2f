package com.lansalix.worker.adapter;

/**
 * The position is the index into the banner's items and views lists.
 */
public interface OnBannerClickListener {
    void onBannerClick(int position);
}
