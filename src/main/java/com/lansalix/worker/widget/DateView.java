/*
 * Shows a heading row and a grid of 30 selectable day cells, starting with today, and turns the
 * chosen cells into timestamps. initDays builds the grid once in the constructor and tags each
 * cell with its day offset from today. onClick toggles that offset in selectedDays. getDateString
 * turns the selected offsets into local-midnight times based on startTime.
 */
package com.lansalix.worker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansalix.core.util.DateUtils;
import com.lansalix.worker.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class DateView extends FrameLayout implements View.OnClickListener{

	/**
	 * 有多少天
	 */
	private final int dayCount = 30;
	/**
	 * Milliseconds in one day: 1000 × 60 × 60 × 24 = 86,400,000.
	 */
	private final int millisPerDay = 1000 * 60 * 60 * 24;
	/**
	 * 开始时间
	 */
	private long startTime = 0;
	/**
	 * 选择的日期。
	 */
	private List selectedDays;
	
	private LayoutInflater inflater;
	/**
	 * 本月有多少天
	 */
	int daysInMonth;
	int nextMonthDays; 
	int currentDay; 
	int todayIndex;

	public DateView(Context context) {
		this(context, null);
	}

	public DateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.selectedDays = new ArrayList();
		inflater = LayoutInflater.from(context);
		initDays();
	}

	/**
	 * Returns the list position of the given offset, or -1 if it is not selected. onClick needs
	 * the position because List.remove(int) removes by position, not by value.
	 */
	private int indexOfDay(int dayIndex) {

		for (int i = 0; i < selectedDays.size(); i++) {
			if (((Integer) selectedDays.get(i)).intValue() == dayIndex)
				return i;
		}
		return -1;

	}

	private void initDays() {
		// The local time modulo one day is the time since local midnight.
		long nowTime = System.currentTimeMillis();
		 //当天最初的时间
		startTime = (nowTime - (nowTime + TimeZone.getDefault().getOffset(nowTime)) % millisPerDay);
		this.daysInMonth = DateUtils.getCurrentMonthDays();
		this.nextMonthDays = DateUtils.getNextMonthDays(); 
		this.currentDay = DateUtils.getCurrentDayOfMonth();
		this.todayIndex = DateUtils.getCurrentDayOfWeek();

		LinearLayout lineRoot = new LinearLayout(this.getContext());
		lineRoot.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		lineRoot.setOrientation(LinearLayout.VERTICAL); // 设置样式为垂直方向
		lineRoot.addView(inflater.inflate(R.layout.date_view_top, null)); // 添加第一行星期

		LinearLayout line = getLine();
		lineRoot.addView(line);
		
		// Cells fill each row left to right, and the first row starts at column todayIndex - 1.
		// After a cell whose loop value i is a multiple of 7, a new row starts at column 0. For
		// example, with todayIndex 3 the first cell goes in column 2, and i = 7 fills column 6 and
		// ends the row.
		int column=this.todayIndex - 1;
		int dateIndex = this.currentDay; 
		for(int i = this.todayIndex;i <this.todayIndex + this.dayCount;i++){
			LinearLayout cell = (LinearLayout) line.getChildAt(column);
			TextView textView = (TextView)cell.getChildAt(0);
			textView.setOnClickListener(this);
			if(i == this.todayIndex){
				textView.setText(R.string.today); 
			}else{
				textView.setText(String.valueOf(dateIndex));
			}
			textView.setTag(i-this.todayIndex);
			// The day number goes back to 1 after the last day of the current month.
			dateIndex = (dateIndex == this.daysInMonth) ?1:(dateIndex+1);
			if(i % 7 == 0){
				line = getLine();
				lineRoot.addView(line);
				column = 0; 
			}else{
				column++;
			}
			
		}

		addView(lineRoot);
	}

	private LinearLayout getLine() {
		return (LinearLayout) inflater.inflate(R.layout.date_view_line, null);
	}

	public String getDateString() {
		String result; 
		if(this.selectedDays.size()==0){
			result = "";
		}else{
			StringBuilder sb = new StringBuilder();
			Iterator it = this.selectedDays.iterator();
			while(it.hasNext()){
				Integer dayPosition = (Integer)it.next();
				// The cast to long keeps the product from overflowing int: offset 29 gives 29 ×
				// 86,400,000 = 2,505,600,000, which is above Integer.MAX_VALUE. Days come out in
				// the order they were clicked.
				sb.append(String.valueOf(this.startTime +(long) millisPerDay*dayPosition));
				sb.append(",");
			}
			result = sb.substring(0, sb.length()-1);
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		TextView tv = (TextView) v;
		int date = Integer.parseInt(tv.getTag().toString());
		if (!this.selectedDays.contains(Integer.valueOf(date))) {
			this.selectedDays.add(Integer.valueOf(date));
			tv.setBackgroundResource(R.drawable.date_view_select);
			tv.setTextColor(getResources().getColor(R.color.white));
		} else {
			this.selectedDays.remove(this.indexOfDay(date));
			tv.setBackgroundColor(getResources().getColor(R.color.tran));
			tv.setTextColor(getResources().getColor(R.color.text_color));
		}		
	}

}
