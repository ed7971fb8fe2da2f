/*
 * Callback that receives the source type chosen in a picker.
 */
package com.lansalix.photo.widget;

import com.lansalix.photo.model.PhotoType;

/**
 * 选择照片来源类型（照相、相册)
 */
public interface PhotoTypeListener {
	public void onPhotoTypeSelected(PhotoType type);
}
