package com.lansalix.upload;

import android.graphics.Bitmap;

/**
 * 待上传的一张图片：本地文件路径和解码后的位图
 */
public class UploadItem {
	final String path;
	final Bitmap bitmap;

	public UploadItem(String path, Bitmap bitmap) {
		this.path = path;
		this.bitmap = bitmap;
	}
}
