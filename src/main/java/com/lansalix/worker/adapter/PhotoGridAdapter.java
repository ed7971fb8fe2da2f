/*
 * Shows chosen photos as square grid cells followed by one trailing add-picture cell. getCount
 * reports one more cell than there are images, getImage returns null for that extra position, and
 * getView decodes each photo's bitmap on first display and stores it back on the Image so later
 * binds reuse it.
 */
package com.lansalix.worker.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lansalix.photo.model.Image;
import com.lansalix.worker.R;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
    
    private Context context;
    private List images;
    private LayoutInflater inflater;
    private int selectedPosition = -1;

    private int screenWidth;
    private int screenHeight;

    
    /**
     * The context is cast to Activity to read the display size, so it must be an Activity; the
     * width later sizes the cells and both dimensions bound bitmap decoding.
     */
    public PhotoGridAdapter(Context context, List images){
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

    }
    
    public Image getImage(int position){
        // A position equal to the list size is the add cell and yields null.
        return images == null || images.size() == position? null : (Image) images.get(position);
    }
    
    public void refresh(){
        notifyDataSetChanged();
    }

    // One extra cell for the "add picture" button
    @Override
    public int getCount() {
        return images == null? 1 : images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoGridHolder holder = null;
    
        if (convertView == null) {
            
            convertView = inflater.inflate(R.layout.photo_camera_grid_item, parent, false);
            holder = new PhotoGridHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_all);
            convertView.setTag(holder);
        }
        else{
            holder = (PhotoGridHolder) convertView.getTag();
        }
    

        // Four cells per row: on a 1080-pixel-wide screen each cell is (1080 - 20) / 4 = 265
        // pixels square, with 10 pixels of padding inside.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams((screenWidth -20)/4, (screenWidth -20)/4);
        holder.container.setPadding(10, 10, 10, 10);
        holder.container.setLayoutParams(layoutParams);
        
        // Only the last cell is the add button. A reused cell is shown again before that check.
        holder.image.setVisibility(View.VISIBLE);
        if(position + 1 == getCount()){
            holder.image.setBackgroundResource(R.drawable.photo_add_pic_normal);
            // When the image count reaches the selector's maximum, e.g. 9 images with a maximum of
            // 9, the add cell sits at position 9 and is hidden.
            if(position == com.lansalix.photo.helper.ImageSelector.getMaxSelect()){
                holder.image.setVisibility(View.GONE);
            }
        }else{
            Bitmap bitmap = getImage(position).getBitmap();
            if(bitmap == null){
                // The path comes from the selector's selected-images list at the same position, so
                // that list has to line up with this adapter's images.
                bitmap = com.lansalix.photo.helper.BitmapDecoder.decodeForDisplay(((Image) com.lansalix.photo.helper.ImageSelector.getSelectedImages().get(position)).getPath(), false, screenWidth, screenHeight);
                getImage(position).setBitmap(bitmap);
            }
            holder.image.setImageBitmap(bitmap);
        }
        return convertView;
     }
}
