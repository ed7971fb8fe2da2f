/*
 * Applies a loaded cover bitmap to a folder row only when params[0], cast to String, equals the
 * view's current tag. getView sets that tag to the cover path, so a row rebound to another bucket
 * ignores the earlier result. Mismatches and null views or bitmaps are only logged.
 */
package com.lansalix.photo.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.lansalix.photo.helper.LoadCallback;

class FolderImageCallback implements LoadCallback
{
    final FolderAdapter adapter;

    FolderImageCallback(FolderAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView iv, Bitmap bmp, Object... params)
    {
        if (null != iv && null != bmp)
        {
            String path = (String) params[0];
            if (null != path && path.equals(iv.getTag()))
            {
                iv.setImageBitmap(bmp);
            }
            else
            {
                Log.e(adapter.tag, "callback, bmp not match");
            }
        }
        else
        {
            Log.e(adapter.tag, "callback, bmp null");
        }
    }

}
