package com.lansalix.photo.model;

import android.graphics.Bitmap;

/**
 * 图片：媒体库 id、原图路径、缩略图路径，以及解码后缓存的位图
 */
public class Image {
	private String id;
	private String path;
	private String thumbPath;
	private Bitmap bitmap;

	public void setId(String id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Null when the media store has no thumbnail for the image.
	 */
	public String getThumbPath() {
		return thumbPath;
	}

	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}

	/**
	 * Null until a screen decodes the image and stores it with setBitmap.
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
