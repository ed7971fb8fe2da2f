package com.lansalix.worker.adapter;

import android.view.View;

/**
 * Holds the position it was bound with. The click forwards that position, not a later one.
 */
class ImageItemClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final int position;

    ImageItemClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so it can be set after the grid is bound. With no
        // listener, taps are ignored.
        if (this.adapter.listener != null) {
            this.adapter.listener.onImageClick(this.position);
        }
    }
}
