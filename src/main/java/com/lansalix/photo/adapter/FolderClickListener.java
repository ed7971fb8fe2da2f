package com.lansalix.photo.adapter;

import android.view.View;

class FolderClickListener implements View.OnClickListener
{
    final FolderAdapter adapter;
    final int position;

    FolderClickListener(FolderAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.folderListener != null)
        {
            adapter.folderListener.onFolderSelected(position);
        }
        // Runs even when no listener is set. It shows checkView of the row bound last.
        adapter.holder.checkView.setVisibility(View.VISIBLE);
    }

}
