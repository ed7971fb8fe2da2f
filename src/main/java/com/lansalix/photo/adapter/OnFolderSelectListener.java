/*
 * Callback that receives the adapter position of a clicked folder row.
 */
package com.lansalix.photo.adapter;

public interface OnFolderSelectListener
{
    public void onFolderSelected(int position);
}
