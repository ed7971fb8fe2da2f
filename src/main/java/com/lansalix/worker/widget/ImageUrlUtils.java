/*
 * Copies a list of image URLs into a new list. The raw types leave element types unchecked.
 */
package com.lansalix.worker.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片地址工具
 */
public class ImageUrlUtils {

	/**
	 * The gallery paths are already full URLs (AppConfig.resolveImageUrl). Returns them in a new
	 * list, so the pager's items can be removed apart from the paths.
	 */
	public static List toUrlList(List paths) {
		// A shallow copy: the strings are shared but the list is new. A null list throws
		// NullPointerException.
		return new ArrayList(paths);
	}
}
