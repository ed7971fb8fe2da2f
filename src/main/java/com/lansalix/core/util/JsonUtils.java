/*
 * Search, reorder and merge helpers for JSONArrays whose entries are JSONObjects keyed by a
 * numeric field. Most methods write into the arrays passed in and return them: reverse, concat,
 * mergeById and mergeRotated all change an argument, while removeAt builds a new array only for a
 * valid index. mergeById relies on indexOfById for each lookup.
 */
package com.lansalix.core.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	public static boolean enabled = true;

	/**
	 * 根据ID在JSON阵列中查找
	 * 
	 * @param arr
	 * @param field
	 * @param id
	 * @return -1为找不到对象
	 */
	public static int indexOfById(JSONArray arr, String field, long id) {
		if (arr != null) {
			for (int i = 0; i < arr.length(); i++) {
				JSONObject o = arr.optJSONObject(i);
				// The has check keeps an entry lacking the field from matching id 0 through
				// optLong's default; the first match wins.
				if (o.has(field) && o.optLong(field, 0) == id) {
					return i;
				}
			}
			return -1;
		} else {
			return -1;
		}
	}

	public static JSONArray reverse(JSONArray src) {
		JSONArray arr = src;
		// Reverses in place by swapping mirrored pairs: length 5 gives half 2, swapping 0 with 4
		// and 1 with 3 while index 2 stays.
		if (arr != null && arr.length() != 1) {
			int len = arr.length(), half = len / 2;
			JSONObject leftObj, rightObj;
			for (int i = 0; i < half; i++) {
				leftObj = arr.optJSONObject(len - i - 1);
				rightObj = arr.optJSONObject(i);
				try {
					arr.put(i, leftObj);
					arr.put(len - i - 1, rightObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return arr;
	}

	public static JSONArray removeAt(JSONArray arr, int index) {
		JSONArray newArr = new JSONArray();
		// An out-of-range index returns the same array unchanged; a valid one copies every other
		// entry, so [a,b,c] with index 1 gives a new [a,c].
		if (index >= 0 && index < arr.length()) {
			for (int i = 0; i < arr.length(); i++) {
				if (i != index) {
					try {
						newArr.put(arr.getJSONObject(i));
					} catch (JSONException e) {

						e.printStackTrace();
					}
				}
			}
			return newArr;
		} else {
			return arr;
		}
	}

	public static JSONArray concat(JSONArray arr0, JSONArray arr1) {
		// Appends onto arr0 itself; only a null arr0 gets a fresh array.
		JSONArray jarr = arr0 == null ? new JSONArray() : arr0;
		if (arr1 != null) {
			for (int i = 0; i < arr1.length(); i++) {
				jarr.put(arr1.optJSONObject(i));
			}
		}
		return jarr;
	}

	public static JSONArray mergeById(JSONArray arr0, JSONArray arr1, String idField) {
		JSONArray jarr = arr0 == null ? new JSONArray() : arr0;
		if (arr1 != null) {
			JSONObject obj;
			int idxFor0;
			for (int i = 0; i < arr1.length(); i++) {
				obj = arr1.optJSONObject(i);

				// Entries that are not objects or lack idField are skipped; a known id overwrites
				// the entry at its position, otherwise the object is appended, so a later
				// duplicate in arr1 replaces an earlier one.
				if (obj != null && obj.has(idField)) {
					idxFor0 = indexOfById(jarr, idField, obj.optLong(idField));
					if (idxFor0 == -1) {
						jarr.put(obj);
					} else {
						try {
							jarr.put(idxFor0, obj);
						} catch (JSONException e) {
							jarr.put(obj);
						}
					}
				}
			}
		}
		return jarr;
	}

	/**
	 * Produces reversed arr1 followed by arr0, written into arr0, and leaves arr1 reversed. With
	 * arr0 [a,b] and arr1 [x,y,z]: arr1 becomes [z,y,x], index 2 gets x, a and b are copied to 3
	 * and 4, then z and y overwrite 0 and 1, giving [z,y,x,a,b].
	 */
	public static JSONArray mergeRotated(JSONArray arr0, JSONArray arr1) {
		if (arr0 == null) {
			return arr1;
		} else if (arr1 == null || arr1.length() == 0) {
			return arr0;
		} else {
			// arr1反转
			reverse(arr1);
			int arr0Len = arr0.length();// arr0的长度
			int arr1Len = arr1.length();// arr1的长度
			// Example of this branch: [a,b,c] with [x] shifts to [a,a,b,c], then x at 0 gives
			// [x,a,b,c].
			if (arr0Len >= arr1Len) {
				// 从后向前移动arr0已有数据到右侧，避免覆盖尚未移动的数据
				for (int i = arr0Len - 1; i >= 0; i--) {
					try {
						arr0.put(i + arr1Len, arr0.optJSONObject(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				for (int i = 0; i < arr1Len; i++) {
					try {
						arr0.put(i, arr1.optJSONObject(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				// arr0的长度不够, 先填充到足够的长度，并移动arr0部分已有数据到右侧
				for (int i = arr0Len; i < arr1Len; i++) {
					try {
						arr0.put(i, arr1.optJSONObject(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				for (int i = 0, j = arr1Len; i < arr0Len; i++, j++) {
					try {
						arr0.put(j, arr0.optJSONObject(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// 填充arr0左侧数据
				for (int i = 0; i < arr0Len; i++) {
					try {
						arr0.put(i, arr1.optJSONObject(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			return arr0;
		}
	}
}
