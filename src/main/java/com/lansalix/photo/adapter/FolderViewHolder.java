/*
 * Caches a folder row's child views so reused rows skip repeated findViewById lookups.
 */
package com.lansalix.photo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder
{
    public ImageView coverView;
    public ImageView backView;
    public ImageView checkView;
    public TextView nameView;
    public TextView countView;
}
