/*
 * Builds two display labels: a page index over a total, and a resource label followed by the
 * selected and maximum counts.
 */
package com.lansalix.photo.helper;

import android.content.Context;
import android.widget.TextView;

import com.lansalix.photo.StringIds;

public class TextFormatter {
	public TextFormatter() {
	}

	public static String formatPageIndex(int index, int total) {
		return String.format("第%d张/共%d张", Integer.valueOf(index), Integer.valueOf(total));
	}

	public static void showSelectedCount(Context context, TextView textView, int selected, int max) {
		String label = context.getResources().getString(StringIds.photo_sure);
		// With 2 selected out of 4, this gives the label followed by "(2/4)".
		textView.setText(String.format("%s(%d/%d)", label, Integer.valueOf(selected), Integer.valueOf(max)));
	}
}
