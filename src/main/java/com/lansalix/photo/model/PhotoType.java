/*
 * Maps the photo-source choices to fixed int codes read through value().
 */
package com.lansalix.photo.model;

public enum PhotoType {
	PHOTOGRAPH(1), 	// 拍照
	CAMERA(2), 		// 本地相册
	CANCEL(0);		// 取消

	private int value;

	private PhotoType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
