package com.lansalix.worker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lansalix.core.util.CollectionUtils;
import com.lansalix.core.util.ResourceUtil;
import com.lansalix.worker.R;

import java.util.List;

/**
 * Image grid with a status badge per cell. Both the statuses and the reviews lists must have at
 * least as many entries as imageUrls, and each entry must parse as an int, or getView throws.
 */
public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private DisplayImageOptions displayOptions;
    private int gridWidth = 0;
    private ImageLoader imageLoader;
    ImageItemListener listener;
    private String[] imageUrls;
    private List statuses = null;
    private List reviews = null;

    public ImageGridAdapter(Context context, String[] imageUrls, String statuses, String reviews, int gridWidth) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.gridWidth = gridWidth;
        this.statuses = CollectionUtils.splitToList(statuses);
        this.reviews = CollectionUtils.splitToList(reviews);
        // The stub, the empty-URI image and the failure image are all the same placeholder. Images
        // are cached in memory and on disk. RGB_565 uses two bytes per pixel and has no alpha.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.top_banner_android)
                .showImageForEmptyUri(R.drawable.top_banner_android)
                .showImageOnFail(R.drawable.top_banner_android)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        this.imageLoader = ImageLoader.getInstance();
    }

    public void setOnImageClickListener(ImageItemListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return this.imageUrls.length;
    }

    /**
     * No item object is exposed. Callers work with the position.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.w_imageview_show, null);
            holder = new ImageViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_all);
            holder.statusView = (ImageView) convertView.findViewById(R.id.img_status);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // Four square columns across gridWidth, minus two dp8 margins. For example, 720 px wide
        // with dp8 = 16 px gives (720 - 32) / 4 = 172 px.
        int width = (this.gridWidth - (ResourceUtil.getDimensionPixelSize(this.context, R.dimen.dp8) * 2)) / 4;
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        // Existing layout params are reused so that their other fields keep their values. A fresh
        // view gets new square params.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, width);
        } else {
            params.width = width;
            params.height = width;
        }
        holder.imageView.setLayoutParams(params);
        // A new listener is attached on every bind, so a recycled cell reports its current
        // position.
        holder.imageView.setOnClickListener(new ImageItemClickListener(this, position));
        this.imageLoader.displayImage(this.imageUrls[position], holder.imageView, this.displayOptions);
        // Badge priority: a status of 0 wins, then a review of 0, and otherwise the
        // third badge is shown.
        if (Integer.parseInt((String) this.statuses.get(position)) == 0) {
            holder.statusView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.pic_status_0));
        } else if (Integer.parseInt((String) this.reviews.get(position)) == 0) {
            holder.statusView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.pic_status_1));
        } else {
            holder.statusView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.pic_status_2));
        }
        return convertView;
    }
}
