/*
 * Decodes one image on its own thread for AsyncImageLoader and caches the result. When a callback
 * is given, it posts a PostTask to the loader's handler so the callback runs on that handler's
 * thread.
 */
package com.lansalix.photo.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

class LoadTask extends Thread {
    final boolean fromFile;
    final String path;
    final LoadCallback callback;
    final String fallbackPath;
    /**
     * Written in run and read afterwards by PostTask; it stays null when decoding fails.
     */
    Bitmap bitmap;
    final AsyncImageLoader loader;
    final ImageView view;

    LoadTask(AsyncImageLoader loader, boolean fromFile, String path, LoadCallback callback, ImageView view, String fallbackPath) {
        this.loader = loader;
        this.fromFile = fromFile;
        this.path = path;
        this.callback = callback;
        this.view = view;
        this.fallbackPath = fallbackPath;
    }

    public void run() {
        try {
            if(this.fromFile) {
                // A main path is first decoded at full size, and the loader's downsampled decode
                // is used only when that returns null; a fallback path always goes through the
                // downsampled decode.
                this.bitmap = BitmapFactory.decodeFile(this.path);
                if(this.bitmap == null) {
                    this.bitmap = this.loader.decodeFile(this.path);
                }
            } else {
                this.bitmap = this.loader.decodeFile(this.path);
            }
        } catch (Exception | OutOfMemoryError e) {
            // Decode failures, running out of memory included, leave bitmap null, and the
            // callback still runs with null.
            ;
        }

        this.loader.putCache(this.path, this.bitmap);
        if(this.callback != null) {
            this.loader.handler.post(new PostTask(this));
        }

    }
}
