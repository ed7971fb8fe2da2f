package com.lansalix.photo.helper;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * params holds the fallback path as its only element, which may be null.
 */
public abstract interface LoadCallback {
  public abstract void onImageLoaded(ImageView imageView, Bitmap bitmap,
    Object... params);
}
