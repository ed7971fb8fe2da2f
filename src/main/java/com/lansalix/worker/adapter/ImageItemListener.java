package com.lansalix.worker.adapter;

/**
 * Receives the grid position of the tapped image.
 */
public interface ImageItemListener {
    void onImageClick(int position);
}
