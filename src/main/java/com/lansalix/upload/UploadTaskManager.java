package com.lansalix.upload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按key排队的待上传图片
 */
public class UploadTaskManager {
	private static final Map<String, List<UploadItem>> items = new HashMap<String, List<UploadItem>>();

	public static synchronized void addItem(String key, UploadItem item) {
		List<UploadItem> list = items.get(key);
		if (list == null) {
			list = new ArrayList<UploadItem>();
			items.put(key, list);
		}
		list.add(item);
	}

	/**
	 * 没有排队时返回null
	 */
	public static synchronized List<UploadItem> getItems(String key) {
		return items.get(key);
	}

	public static synchronized void clear() {
		items.clear();
	}
}
