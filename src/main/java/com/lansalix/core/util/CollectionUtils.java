/*
 * Untyped List helpers for merging without duplicates, joining items into text, and splitting
 * comma-separated text back into a list. splitToList passes its String.split result through
 * arrayToList, and both return null rather than an empty list for empty input.
 */
package com.lansalix.core.util;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class CollectionUtils {

	/**
	 * 添加集合项
	 * 
	 * <pre>
	 * 如果目标集合为空则返回源集合的项数，否则对数据进行查重，将目标集合中没有的项添加进去
	 * </pre>
	 * 
	 * @param dest
	 * @param src
	 * @return 新增的项数
	 */
	public static int addAllMissing(List dest, List src) {
		int cnt = 0;
		// A null dest is not created; src's size is returned with nothing added.
		if (dest == null) {
			if (src != null) {
				cnt = src.size();
			}
		} else {
			if (src != null && src.size() != 0) {
				cnt = dest.size();
				// contains uses equals and also sees items added earlier in this loop: dest [1,2]
				// with src [2,3,3] adds a single 3 and returns 1.
				for (Object o : src) {
					if (!dest.contains(o)) {
						dest.add(o);
					}
				}
				cnt = dest.size() - cnt;
			}
		}
		return cnt;
	}

	/**
	 * 集合项拼接（逗号分隔）
	 * 
	 * 
	 * @param list
	 * @return
	 */
	public static String joinWithComma(List list) {
		return join(list, ",");
	}

	/**
	 * 集合项拼接
	 * 
	 * @param list
	 * @param delimiter
	 * @return
	 */
	public static String join(List list, String delimiter) {
		String result = "";

		if (list != null && list.size() != 0) {
			StringBuffer sb = new StringBuffer();
			for (Object o : list) {
				// Only Long and String items are printed; any other item, null included, adds just
				// a delimiter, so [1L, "a", null] with "," gives "1,a,".
				if (o instanceof Long) {
					sb.append(((Long) o).longValue());
				} else if (o instanceof String) {
					sb.append(o);
				}
				sb.append(delimiter);
			}
			// Cuts off the delimiter appended after the last item.
			result = sb.toString().substring(0, sb.length() - delimiter.length());
		}

		return result;
	}

	/**
	 * 将逗号分隔字符串解析为集合
	 * 
	 * @param str
	 * @return
	 */
	public static List splitToList(String str) {
		List result = null;

		if (str != null && str.length() > 0) {
			// split drops trailing empty strings: "a,,b," gives [a, "", b], while "," gives an
			// empty array and so a null result.
			String[] parts = str.split(",");
			result = CollectionUtils.arrayToList(parts);
		}

		return result;
	}

	/**
	 * 将数组元素添加到集合中
	 * 
	 * @param array
	 * @return
	 */
	public static List arrayToList(Object[] array) {
		List result = null;

		if (array != null && array.length != 0) {
			result = new ArrayList();
			for (int i = 0; i < array.length; i++) {
				result.add(array[i]);
			}
		}

		return result;
	}
}
