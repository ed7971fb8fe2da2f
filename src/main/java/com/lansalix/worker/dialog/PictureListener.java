/*
 * Receives the picture source chosen in PictureDialog: 0 for camera, 1 for photo album.
 */
package com.lansalix.worker.dialog;

public interface PictureListener {
    void onSourceSelected(int source);
}
