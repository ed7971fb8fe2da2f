/*
 * A numeric stepper: an EditText between minus and plus buttons, inflated from
 * R.layout.v_minus_plus. A click re-reads the typed text, moves value by one step and writes the
 * result back. ValueTextWatcher then reads that text again and greys a button at maxValue or
 * minValue. value, the limits and the buttons are package-visible so that watcher can read them.
 */
package com.lansalix.worker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.lansalix.worker.R;

/**
 * 扣件号添加类
 */
public class MinusPlusLayout extends RelativeLayout implements android.view.View.OnClickListener {
	/**
	 * 添加按钮
	 */
	ImageButton addButton;
	/**
	 * 减少按钮
	 */
	ImageButton minusButton;
	/**
	 * 当前扣件数量，类型数量为50扣
	 */
	int value = 50;
	/**
	 * 扣件每次增减步数
	 */
	private int step = 5;
	/**
	 * 最大值100扣
	 */
	int maxValue = 100;
	/**
	 * 最小值0扣
	 */
	int minValue = 0;
	private EditText valueEdit;

	public MinusPlusLayout(Context context) {
		super(context);
		initViews();
	}

	public MinusPlusLayout(Context context, AttributeSet attr) {
		super(context, attr);
		initViews();
	}

	public MinusPlusLayout(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		initViews();
	}

	private void initViews() {
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		// With this as the root, the inflated children attach directly to the layout.
		View layout = mInflater.inflate(R.layout.v_minus_plus, this);
		addButton = (ImageButton) layout.findViewById(R.id.ibtn_add);
		minusButton = (ImageButton) layout.findViewById(R.id.ibtn_minus);
		valueEdit = (EditText) findViewById(R.id.et_value);
		addButton.setImageResource(R.drawable.ic_blue_plus_1);
		minusButton.setImageResource(R.drawable.ic_blue_minus_1);
		addButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		// The watcher is added last, so the setup above does not trigger it. It does run for every
		// later edit, including the setText calls in onClick.
		valueEdit.addTextChangedListener(new ValueTextWatcher(this));
	}
    /**
     * 获取当前的扣件数
     */
	public int getValue() {
		// Re-reads the text field into value; empty or non-numeric text keeps the last value.
		try {
			// There is no range check here, so typed text such as 150 is taken as it stands.
			value = Integer.parseInt(valueEdit.getText().toString()); 
		} catch (NumberFormatException e) {
		}
		return value;
	}
   /**
    * 按钮点击监听处理
    */
	@Override
	public void onClick(View v) {
		int id = v.getId(); 
		
		// Refreshes value from the text so the limit checks below use what is on screen.
		getValue(); 
		if(id ==R.id.ibtn_add){
			minusButton.setClickable(true);
			minusButton.setImageResource(R.drawable.ic_blue_minus_1);
			// Checked before stepping: with step 5, 95 becomes 100, and only a click at 100 or
			// more greys the button out.
			if (value < maxValue) {
				valueEdit.setText(""+(value+step)); 
			} else {
				addButton.setImageResource(R.drawable.ic_grey_plus_2);
				addButton.setClickable(false); 
			}
		}else if(id ==R.id.ibtn_minus){
			// Any minus click re-enables the add button, since the value moves down.
			addButton.setClickable(true);
			addButton.setImageResource(R.drawable.ic_blue_plus_1);
			// The same pattern works downward: with step 5, 5 becomes 0, and only a further click
			// at 0 greys the minus button.
			if (value >minValue) {
				valueEdit.setText(""+(value-step));
			} else {
				minusButton.setImageResource(R.drawable.ic_grey_minus_2); 
				minusButton.setClickable(false); 
			}
		}
	}

	/**
	 * Stores value and step only; the text field is not changed here.
	 */
	public void setValue(int value, int step) {
		// The next getValue call, made by any click or edit, overwrites this value with the number
		// in the text field.
		this.value = value; 
		this.step = step; 
	}
}
