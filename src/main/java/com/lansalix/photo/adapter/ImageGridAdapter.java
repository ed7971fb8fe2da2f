/*
 * Binds a list of Image objects to a grid whose cells each show an asynchronously loaded
 * thumbnail, a ToggleButton for selection and a choose button shown while the image is selected.
 * The cell height is computed from the screen width captured in the constructor, which requires
 * the Context to be an Activity. Selection is read from selectedImages on every bind, but nothing
 * here changes that list. A click is only reported through CheckClickListener to the
 * OnItemCheckListener, and the grid shows a new selection only on the next rebind after the list
 * is updated.
 */
package com.lansalix.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.lansalix.photo.DimenRes;
import com.lansalix.photo.LayoutIds;
import com.lansalix.photo.ViewIds;
import com.lansalix.photo.helper.ImageSelector;
import com.lansalix.photo.helper.LoadCallback;
import com.lansalix.photo.model.Image;

import java.util.List;

/**
 * 图像网格项适配器
 */
public class ImageGridAdapter extends BaseAdapter
{
    /**
     * Log tag used by GridImageCallback.
     */
    final String tag = getClass().getSimpleName();
    private Context context;
    /**
     * Package-private so CheckClickListener can bounds-check click positions against it. getCount
     * and getImage assume it is non-null.
     */
    List images;
    /**
     * Matched against each image first by equals and then by path, so a different Image object
     * with the same path still shows as selected.
     */
    private List selectedImages;
    com.lansalix.photo.helper.AsyncImageLoader imageLoader;
    /**
     * Width in pixels, read once in the constructor. A later rotation does not update it.
     */
    private int screenWidth;
    LoadCallback loadCallback = new GridImageCallback(this);
    /**
     * Left null until setCheckListener is called. While null, toggle clicks are not reported.
     */
    OnItemCheckListener checkListener;

    public ImageGridAdapter(Context context, List images, List selectedImages)
    {
        this.context = context;
        imageLoader = new com.lansalix.photo.helper.AsyncImageLoader();
        this.images = images;
        this.selectedImages = selectedImages;
        calculateScreenResolution();
    }

    public Image getImage(int position)
    {
        return (Image) images.get(position);
    }

    public void setCheckListener(OnItemCheckListener checkListener)
    {
        this.checkListener = checkListener;
    }

    @Override
    public int getCount()
    {
        return images.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getImage(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every item reports id 0, so the id carries no information about which image a row shows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        GridViewHolder holder = null;
        if (convertView == null)
        {
            holder = new GridViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    LayoutIds.photo_camera_album_item, parent, false);

            RelativeLayout rootLayout = (RelativeLayout) convertView
                    .findViewById(ViewIds.root);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootLayout
                    .getLayoutParams();
            // Fits three cells and four gaps into the screen width, with integer division. For
            // example, with a width of 1080 and a spacing of 6 pixels, the height is (1080 - 24) /
            // 3 = 352.
            params.height = (screenWidth - 4 * context.getResources()
                    .getDimensionPixelSize(DimenRes.photo_gridview_spacing)) / 3;

            holder.thumbnail = (ImageView) convertView
                    .findViewById(ViewIds.image_view);
            holder.toggleButton = (ToggleButton) convertView
                    .findViewById(ViewIds.toggle_button);
            holder.chooseButton = (Button) convertView
                    .findViewById(ViewIds.choosedbt);
            convertView.setTag(holder);
        }
        else
        {
            holder = (GridViewHolder) convertView.getTag();
        }

        Image image = getImage(position);
        if (null == image)
        {
            // A null entry gets the preview bitmap instead of a load.
            holder.thumbnail.setImageBitmap(ImageSelector.getPreviewBitmap());
        }
        else
        {
            // The path tag is written before the load so GridImageCallback can discard results for
            // an image this cell showed earlier.
            holder.thumbnail.setTag(image.getPath());
            imageLoader.load(holder.thumbnail, image.getThumbPath(),
                    image.getPath(), loadCallback);
        }

        // Autoboxed to an Integer, which CheckClickListener casts back on click. The choose button
        // gets the same position.
        holder.toggleButton.setTag(position);
        holder.chooseButton.setTag(position);
        holder.toggleButton.setOnClickListener(new CheckClickListener(this,
                holder.chooseButton));

        // Every bind resets both widgets from selectedImages, so a recycled cell never keeps its
        // previous image's state.
        if (selectedImages.contains(image))
        {
            holder.toggleButton.setChecked(true);
            holder.chooseButton.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.toggleButton.setChecked(false);
            holder.chooseButton.setVisibility(View.GONE);
            // Raw list cast to Image elements. The loop keeps scanning after a match, and any
            // match marks the cell selected.
            for (Image img : (List<Image>) selectedImages)
            {
                if (image != null && img.getPath().equals(image.getPath()))
                {
                    holder.toggleButton.setChecked(true);
                    holder.chooseButton.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    private void calculateScreenResolution()
    {
        // Casting the Context to Activity is required here. Constructing the adapter with any
        // other Context throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        screenWidth = dm.widthPixels;
    }
}
