/*
 * Feeds a list of ImageBucket folders to an AdapterView, one row per bucket showing its name,
 * image count and a cover loaded asynchronously from the bucket's first image. Rows are reused
 * through a FolderViewHolder kept in the row's tag. The cover view's tag carries the cover path,
 * and the shared FolderImageCallback draws a loaded bitmap only while that tag still matches. Each
 * bind attaches a fresh FolderClickListener that reports the position and shows the row's check
 * mark. That listener reads the check view from the holder field, so it must be built after the
 * field is set for the same row.
 */
package com.lansalix.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansalix.photo.DrawableRes;
import com.lansalix.photo.LayoutIds;
import com.lansalix.photo.ViewIds;
import com.lansalix.photo.helper.AsyncImageLoader;
import com.lansalix.photo.helper.LoadCallback;
import com.lansalix.photo.model.Image;
import com.lansalix.photo.model.ImageBucket;

import java.util.List;

/**
 * 图像文件夹适配器
 */
public class FolderAdapter extends BaseAdapter
{
    /**
     * Log tag used by both image callbacks.
     */
    final String tag = getClass().getSimpleName();
    private Context context;
    /**
     * getCount treats a null list as empty. getBucket has no null check, so it is only reached
     * when getCount is above zero.
     */
    private List buckets;
    AsyncImageLoader imageLoader;
    /**
     * One callback instance serves every row. It tells rows apart solely by comparing the path
     * against each view's tag.
     */
    LoadCallback loadCallback = new FolderImageCallback(this);
    /**
     * Overwritten on every getView, so it refers to the row bound most recently.
     * FolderClickListener reads that row's checkView from it while the row is bound.
     */
    FolderViewHolder holder = null;
    OnFolderSelectListener folderListener;

    public FolderAdapter(Context context, List buckets)
    {
        this.context = context;
        this.buckets = buckets;
        imageLoader = new AsyncImageLoader();
    }

    public ImageBucket getBucket(int position)
    {
        // Positions at or past the end give null rather than throwing. For example, position 3 of
        // 3 buckets returns null, and getView then shows the error picture.
        return position >= buckets.size() ? null : (ImageBucket) buckets
                .get(position);
    }

    public void setFolderListener(OnFolderSelectListener folderListener)
    {
        this.folderListener = folderListener;
    }

    @Override
    public int getCount()
    {
        return buckets == null ? 0 : buckets.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getBucket(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is simply the position, so it follows the bucket order rather than the bucket
        // itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // New rows are inflated only when the list has nothing to recycle. Reused rows keep
            // the holder found in their tag.
            convertView = LayoutInflater.from(context).inflate(
                    LayoutIds.photo_camera_folder_item, null);
            holder = new FolderViewHolder();
            holder.backView = (ImageView) convertView
                    .findViewById(ViewIds.file_back);
            holder.coverView = (ImageView) convertView
                    .findViewById(ViewIds.file_image);
            holder.checkView = (ImageView) convertView
                    .findViewById(ViewIds.choose_back);
            holder.nameView = (TextView) convertView
                    .findViewById(ViewIds.name);
            holder.countView = (TextView) convertView
                    .findViewById(ViewIds.filenum);
            // Scaling is configured once per inflated row. Recycled rows keep these settings, so
            // the bind code below never repeats them.
            holder.coverView.setAdjustViewBounds(true);
            holder.coverView.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FolderViewHolder) convertView.getTag();
        }

        ImageBucket item = getBucket(position);
        // Starts true so that a missing bucket falls through to the error picture below.
        boolean isError = true;
        if (null != item)
        {
            isError = false;
            holder.nameView.setText(item.getBucketName());
            holder.countView.setText(String.valueOf(item.getCount()));
        }

        if (isError)
        {
            holder.coverView.setImageResource(DrawableRes.photo_error_pic);
        }
        else
        {
            // The first image is the cover. A bucket shown here has to hold at least one image,
            // since the result is dereferenced straight away.
            Image coverImage = item.get(0);
            // Tagging before the load lets the callback reject results meant for a bucket this
            // recycled row showed earlier. The new path replaces the old one, so a pending earlier
            // load no longer matches.
            holder.coverView.setTag(coverImage.getPath());
            imageLoader.load(holder.coverView, coverImage.getThumbPath(),
                    coverImage.getPath(), loadCallback);
        }

        // A new listener per bind captures this position and the holder just set above. A recycled
        // row therefore reports its current position, not the one it was inflated for.
        holder.coverView.setOnClickListener(new FolderClickListener(this,
                position));
        return convertView;
    }
}
