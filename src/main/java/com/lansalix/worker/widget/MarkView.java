/*
 * Row of dot images for a page indicator. setMarkCount replaces the row with count unselected
 * dots. setMark then shows the dot at one index as selected and all the others as unselected.
 */
package com.lansalix.worker.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lansalix.worker.R;

public class MarkView extends LinearLayout {

	private ImageView[] dots;// 小点
	private Context context;

	public MarkView(Context context) {
		super(context);
		this.context = context;
	}

	public MarkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MarkView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Must follow setMarkCount, since dots is null until then. An id outside 0..count-1 leaves
	 * every dot unselected.
	 */
	public void setMark(int id) {
		for (int i = 0; i < dots.length; i++) {
			if (i == id) {
				dots[i].setImageResource(R.drawable.select_dot);
			} else {
				dots[i].setImageResource(R.drawable.unselected_dot);
			}
		}
	}

	public void setMarkCount(int count) {
		// Dots of an earlier count are replaced.
		removeAllViews();
		dots = new ImageView[count];
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// All dots share one layout params object, and each gets its index as its view id.
		for (int i = 0; i < count; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(R.drawable.unselected_dot);
			imageView.setLayoutParams(layoutParams);
			dots[i] = imageView;
			imageView.setId(i);
			addView(imageView);
		}
	}

}
