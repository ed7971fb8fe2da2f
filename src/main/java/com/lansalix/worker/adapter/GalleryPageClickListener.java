/*
 * Built by GalleryPagerAdapter.instantiateItem for each page it adds, carrying that page's
 * position. A click passes the position to onBannerClick of the adapter's
 * OnGalleryPageClickListener, or does nothing when none is set.
 */
package com.lansalix.worker.adapter;

import android.view.View;

/**
 * Click handler for one banner page that reports the page's index.
 */
class GalleryPageClickListener implements android.view.View.OnClickListener {
    
    final GalleryPagerAdapter owner;
    final int position;

    GalleryPageClickListener(GalleryPagerAdapter owner, int position){
        this.owner = owner;
        this.position = position;
    }
    
    public void onClick(View v) {
        // The owner's listener is read at click time, so a listener set after the pages were built
        // still receives clicks.
        if(owner.listener != null)
            owner.listener.onBannerClick(position);
    }

}
