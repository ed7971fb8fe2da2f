/*
 * Vertical A to Z index strip. onDraw splits the view's height into 26 equal rows and paints the
 * touched row blue. dispatchTouchEvent maps the finger's y to a row, reports each new letter once
 * and shows it in the optional overlay TextView. Up or cancel clears the choice and hides the
 * overlay.
 */
package com.lansalix.worker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条：A 到 Z 竖排，触摸时通知监听器并在 TextView 中显示当前字母
 */
public class SideBar extends View {
	/**
	 * 索引字母。WChangeCityActivity 也按这些名字查找城市的 string-array 资源。
	 */
	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private OnTouchingLetterChangedListener listener;
	/** 显示当前字母的浮层 */
	private TextView textView;
	/** 当前触摸的字母位置，-1 为没有 */
	private int choose = -1;
	private Paint paint = new Paint();

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setAntiAlias(true);
		// 12sp in pixels, so the letters follow the user's font scale.
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				context.getResources().getDisplayMetrics()));
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// For example, a height of 520 gives rows of 20 px.
		float singleHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.BLUE : Color.GRAY);
			// The letter is centred by moving left half its measured width from the middle.
			float x = getWidth() / 2f - paint.measureText(LETTERS[i]) / 2;
			// Text is drawn on its baseline, so each letter sits on its row's bottom edge: row 0
			// is drawn at y = singleHeight.
			float y = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			// Every event is consumed and super is never called, so the view's own onTouchEvent
			// and click handling never run.
			return true;
		}
		// The touched row: for a height of 260 with 26 letters, y 15 is "B".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		// Comparing with choose makes sliding within one row report only once. A y just above the
		// top still truncates to row 0, while any index outside 0 to 25 is ignored.
		if (index != choose && index >= 0 && index < LETTERS.length) {
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
			if (textView != null) {
				textView.setText(LETTERS[index]);
				textView.setVisibility(View.VISIBLE);
			}
			choose = index;
			invalidate();
		}
		// Returning true for the down event keeps the gesture's later moves coming to this view.
		return true;
	}
}
