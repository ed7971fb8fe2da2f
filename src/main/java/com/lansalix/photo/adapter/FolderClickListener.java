package com.lansalix.photo.adapter;

import android.view.View;

class FolderClickListener implements View.OnClickListener
{
    final FolderAdapter adapter;
    final int position;
    /** The check mark of the row being bound when this listener is made. */
    final View checkView;

    FolderClickListener(FolderAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
        this.checkView = adapter.holder.checkView;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.folderListener != null)
        {
            adapter.folderListener.onFolderSelected(position);
        }
        // Runs even when no listener is set. It shows this row's checkView.
        checkView.setVisibility(View.VISIBLE);
    }

}
