/*
 * Loads bitmaps for ImageViews off the calling thread and keeps them in a soft-reference cache
 * keyed by path. On a cache miss, load clears the view and starts a LoadTask, which decodes the
 * file, stores the result with putCache and posts the callback through handler.
 */
package com.lansalix.photo.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AsyncImageLoader {
  /**
   * A Handler built this way uses the constructing thread's Looper, so LoadTask callbacks run on
   * that thread, and that thread must have a Looper.
   */
  public Handler handler = new Handler();
  public final String tag = this.getClass().getSimpleName();
  private HashMap cache = new HashMap();

  public AsyncImageLoader() {
  }

  public Bitmap decodeFile(String path) throws IOException {
      BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      // This bounds-only pass fills outWidth and outHeight without allocating pixels; it consumes
      // the stream, so the stream is reopened for the real decode.
      BitmapFactory.decodeStream(in, null, options);
      in.close();
      byte REQUIRED_SIZE = 16;

      // smallest power of two that brings both sides down to 256 px
      short bit;
      // For a 1000x600 image, shifts of 0 and 1 leave the width above 256 and a shift of 2 gives
      // 250x150, so bit is 2 and inSampleSize is 4.
      for(bit = 0; options.outWidth >> bit > REQUIRED_SIZE * 2 * 8 || options.outHeight >> bit > REQUIRED_SIZE * 2 * 8; ++bit) {
        ;
      }

      in = new BufferedInputStream(new FileInputStream(new File(path)));
      options.inSampleSize = (int)Math.pow(2, bit);
      options.inJustDecodeBounds = false;
      Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
      in.close();
      return bitmap;
  }

  public void load(ImageView imageView, String filePath, String fallbackPath, LoadCallback callback) {
      boolean fromFile;
      String path;
      if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(fallbackPath)) {
          Log.e(this.tag, "no paths pass in");
      } else {
          if (!TextUtils.isEmpty(filePath)) {
              fromFile = true;
              path = filePath;
          } else {
              if (TextUtils.isEmpty(fallbackPath)) {
                  return;
              }

              fromFile = false;
              path = fallbackPath;
          }

          // A soft reference may have been cleared under memory pressure, and then the image is
          // decoded again.
          if (this.cache.containsKey(path)) {
              Bitmap cached = (Bitmap)((SoftReference) this.cache.get(path)).get();
              if (cached != null) {
                  if (callback != null) {
                      callback.onImageLoaded(imageView, cached, fallbackPath);
                  }

                  imageView.setImageBitmap(cached);
                  Log.d(this.tag, "hit cache");
                  return;
              }
          }

          // On a miss the view is blanked, and the decoded bitmap only reaches the callback; it is
          // not set on the view here.
          imageView.setImageBitmap(null);
          (new LoadTask(this, fromFile, path, callback, imageView, fallbackPath)).start();
      }
  }

  public void putCache(String key, Bitmap bitmap) {
      // Null bitmaps from failed decodes are not cached, so a later load tries the file again.
      if(!TextUtils.isEmpty(key) && bitmap != null) {
          this.cache.put(key, new SoftReference(bitmap));
      }
  }
}
