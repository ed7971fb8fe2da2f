/*
 * Turns a click on a grid cell's ToggleButton into an OnItemCheckListener.onItemChecked call. It
 * reads the position from the button's Integer tag, set in ImageGridAdapter.getView, and passes
 * the new checked state along with the cell's choose button. It reads the adapter's images and
 * checkListener fields directly, so a listener set after binding is still used.
 */
package com.lansalix.photo.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

class CheckClickListener implements View.OnClickListener
{
    Button chooseButton;
    final ImageGridAdapter adapter;

    public CheckClickListener(ImageGridAdapter adapter, Button chooseButton)
    {
        this.adapter = adapter;
        this.chooseButton = chooseButton;
    }

    @Override
    public void onClick(View v)
    {
        if (v instanceof ToggleButton)
        {
            ToggleButton toggleButton = (ToggleButton) v;
            // getView sets this tag before attaching the listener, so it holds the cell's current
            // position when the click arrives.
            int position = (Integer) toggleButton.getTag();
            // Skips the callback when no listener is set or the tag points past the list end. For
            // example, a tag of 5 against 5 images is dropped.
            if (adapter.images != null && adapter.checkListener != null
                    && position < adapter.images.size())
            {
                adapter.checkListener
                        .onItemChecked(toggleButton, position,
                                toggleButton.isChecked(), chooseButton);
            }
        }
    }
}
