/*
 * Callback that GalleryPageClickListener invokes when a gallery page is clicked.
 */
package com.lansalix.worker.adapter;

/**
 * The position is the index into the banner's items and views lists.
 */
public interface OnGalleryPageClickListener {
    void onBannerClick(int position);
}
