/*
 * Keeps a grid cell's image view and its padded, resized container for reuse by PhotoGridAdapter.
 */
package com.lansalix.worker.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

public class PhotoGridHolder {
    
    final PhotoGridAdapter owner;
    
    public PhotoGridHolder(PhotoGridAdapter owner){
        this.owner = owner;
    }
    public ImageView image;
    public LinearLayout container;
}
