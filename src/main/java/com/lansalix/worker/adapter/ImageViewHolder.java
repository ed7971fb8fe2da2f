package com.lansalix.worker.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Caches one grid cell's views. It is stored on the cell with setTag.
 */
class ImageViewHolder {
    LinearLayout container;
    ImageView imageView;
    ImageView statusView;
    final ImageGridAdapter owner;

    ImageViewHolder(ImageGridAdapter owner) {
        this.owner = owner;
    }
}
