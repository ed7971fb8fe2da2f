/*
 * Caches a grid cell's thumbnail, toggle and choose button across getView calls.
 */
package com.lansalix.photo.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

class GridViewHolder
{
    public ImageView thumbnail;
    public ToggleButton toggleButton;
    public Button chooseButton;
}
