/*
 * Holds the views of one job row. They are found once at inflation and kept as the row's tag, so
 * JobListAdapter.getView can rebind them field by field.
 */
package com.lansalix.worker.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class JobListHolder {

	TextView projectName;
	TextView nameText;
	TextView roadName;
	TextView startTime;
	TextView location;
	TextView distance;
	TextView settlementWay;
	TextView univalent;
	TextView status;// 状态
	TextView unit;

	RatingBar starLevel;
	ImageView concern;
	ImageView identify;

	ImageView settlementImage;

	/**
	 * The six benefit icons, shown or hidden by their position in the job's comma-separated extra
	 * flags.
	 */
	ImageView liveImage;
	ImageView fareImage;
	ImageView insuranceImage;
	ImageView toolImage;
	ImageView eatImage;
	ImageView mealImage;

	ImageView workersLevel;
	ImageView workersKinds;
	/**
	 * Its measured width is the total from which adjustWidth subtracts the medal, unit and price
	 * widths to get the project name limit.
	 */
	RelativeLayout lineLayout;
	LinearLayout extraLayout;

	final JobListAdapter owner;

	JobListHolder(JobListAdapter owner) {
		this.owner = owner;
	}

}
