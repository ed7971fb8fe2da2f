/*
 * Binds a JSON array of job records to list rows. getView reuses a JobListHolder kept as the row's
 * tag and fills its views from the record's fields. It then runs adjustWidth, which limits the
 * project name to the space left by the medal, price and unit. A null array counts as empty, and
 * reset swaps in an empty array. Mode 1, passed through the second constructor, adds read-state
 * colouring for a signed-in user.
 */
package com.lansalix.worker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansalix.core.util.StringUtil;
import com.lansalix.core.util.TimeUtils;
import com.lansalix.worker.R;
import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.fragment.WWalletFragment;
import com.lansalix.worker.login.ValidationUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * When this is null there are zero rows and getJob returns null. Otherwise optJSONObject
	 * returns null for an index out of range or for an entry that is not an object.
	 */
	private JSONArray jobs;
	private JobListListener listener;

	/**
	 * Only the value 1 changes behaviour: it turns on the black or gray read-state colours in
	 * getView.
	 */
	private int mode = 0;

	public JobListAdapter(JSONArray jobs, Context context) {
		this.context = context;
		this.jobs = jobs;
	}

	public JobListAdapter(JSONArray jobs, Context context, int mode) {
		this.context = context;
		this.jobs = jobs;
		this.mode = mode;
	}

	public JSONObject getJob(int position) {
		if (jobs == null) {
			return null;
		}

		return jobs.optJSONObject(position);
	}

	/**
	 * This does not notify observers itself. The list redraws only after the caller calls
	 * notifyDataSetChanged.
	 */
	public void reset() {
		jobs = new JSONArray();
	}

	public void setListener(JobListListener l) {
		this.listener = l;
	}

	@Override
	public int getCount() {
		return jobs == null ? 0 : jobs.length();
	}

	@Override
	public Object getItem(int position) {
		return getJob(position);
	}

	@Override
	public long getItemId(int position) {
		// optLong gives 0 when "id" is missing or not numeric.
		return jobs != null && getJob(position) != null ? getJob(position).optLong("id") : 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JobListHolder holder;

		if (convertView == null) {
			holder = new JobListHolder(this);
			// Because the parent is null, the layout_* attributes on the item layout's root are
			// not applied. SuppressLint silences the lint warning about this.
			convertView = LayoutInflater.from(context).inflate(R.layout.w_list_item, null);
			holder.lineLayout = (RelativeLayout) convertView.findViewById(R.id.line_1);
			holder.projectName = (TextView) convertView.findViewById(R.id.tv_project_name);
			holder.univalent = (TextView) convertView.findViewById(R.id.tv_univalent);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.roadName = (TextView) convertView.findViewById(R.id.tv_road_name);
			holder.startTime = (TextView) convertView.findViewById(R.id.tv_job_start_time);
			holder.location = (TextView) convertView.findViewById(R.id.tv_project_location);
			holder.settlementWay = (TextView) convertView.findViewById(R.id.tv_settlement_way);
			holder.distance = (TextView) convertView.findViewById(R.id.tv_project_distance);
			holder.concern = (ImageView) convertView.findViewById(R.id.iv_concern);
			holder.starLevel = (RatingBar) convertView.findViewById(R.id.rb_star_level);
			holder.workersLevel = (ImageView) convertView.findViewById(R.id.iv_workers_level);
			holder.identify = (ImageView) convertView.findViewById(R.id.iv_identify);
			holder.workersKinds = (ImageView) convertView.findViewById(R.id.iv_workers_kinds);
			holder.status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.unit = (TextView) convertView.findViewById(R.id.tv_unit);
			holder.settlementImage = (ImageView) convertView.findViewById(R.id.img_settlement_way);

			holder.liveImage = (ImageView) convertView.findViewById(R.id.img_live);
			holder.fareImage = (ImageView) convertView.findViewById(R.id.img_fare);
			holder.insuranceImage = (ImageView) convertView.findViewById(R.id.img_insurance);
			holder.toolImage = (ImageView) convertView.findViewById(R.id.img_tool);
			holder.eatImage = (ImageView) convertView.findViewById(R.id.img_eat);
			holder.mealImage = (ImageView) convertView.findViewById(R.id.img_meal);
			holder.extraLayout = (LinearLayout) convertView.findViewById(R.id.ll_extra_all);
			convertView.setTag(holder);
		} else {
			holder = (JobListHolder) convertView.getTag();
		}

		// Assumes the entry at this position is a JSON object, since every line below dereferences
		// it.
		JSONObject job = getJob(position);
		// 设置图标
		if (job.optInt("auth") == 0) {
			// A missing or 0 "auth" hides the badge, and any other value shows it.
			holder.identify.setVisibility(View.GONE);

		} else {
			holder.identify.setVisibility(View.VISIBLE);
			holder.identify.setImageResource(R.drawable.identify);

		}
		holder.projectName.setText(job.optString("project_name"));
		String roleName = ValidationUtils.normalizeRoleName(job.optString("name"));
		holder.nameText.setText(roleName);
		// A missing job_start_time reaches TimeUtils.formatDate as 0.
		holder.startTime.setText("开始时间:\t" + TimeUtils.formatDate(job.optLong("job_start_time")));
		holder.location.setText("地址:\t" + job.optString("address"));

		// 日单价
		holder.univalent.setText(WWalletFragment.formatBalance(job.optString("budget_account")));

		// parent_job_id values 1 to 5 each choose a drawable and a name colour. Any other value,
		// including a missing field read as 0, sets neither, so a recycled row keeps what it
		// showed before.
		int parentJobId = job.optInt("parent_job_id");

		if (1 == parentJobId) {
			holder.workersKinds.setImageResource(R.drawable.yuan1);
			holder.nameText.setTextColor(context.getResources().getColor(R.color.bottom_bar_text_color_active));
		} else if (2 == parentJobId) {
			holder.workersKinds.setImageResource(R.drawable.yuan2);
			holder.nameText.setTextColor(context.getResources().getColor(R.color.workers_kinds_text));
		} else if (3 == parentJobId) {
			holder.workersKinds.setImageResource(R.drawable.yuan3);
			holder.nameText.setTextColor(context.getResources().getColor(R.color.cleaner_text_color));
		} else if (4 == parentJobId) {
			holder.workersKinds.setImageResource(R.drawable.yuan4);
			holder.nameText.setTextColor(context.getResources().getColor(R.color.main_deep_orange));
		} else if (5 == parentJobId) {
			holder.workersKinds.setImageResource(R.drawable.yuan5);
			holder.nameText.setTextColor(context.getResources().getColor(R.color.main_deep_green));
		}
		// Only mode 1 with a non-zero uid colours by is_read: 0 gives black and any other value
		// gives gray. In every other case these colours are not touched here.
		if (mode == 1) {
			if (AppConfig.getUid() != 0) {
				if (job.optInt("is_read") == 0) {
					holder.projectName.setTextColor(Color.BLACK);
					holder.startTime.setTextColor(Color.BLACK);
					holder.location.setTextColor(Color.BLACK);
				} else {
					holder.projectName.setTextColor(Color.GRAY);
					holder.startTime.setTextColor(Color.GRAY);
					holder.location.setTextColor(Color.GRAY);
				}
			}
		}

		// 计算用户工单距离
		if (!StringUtil.isEmpty(job.optString("distance"))) {
			// A present "distance" must be an integer string such as "1200", since a decimal like
			// "1.5" makes parseInt throw. When it is absent, the row shows none.
			int num = Integer.parseInt(job.optString("distance"));
			holder.distance.setText(ValidationUtils.formatDistance(num));
		} else {
			// The text is cleared explicitly because the view may be recycled from a row that
			// showed a distance.
			holder.distance.setText("");
		}

		// Status 1 and status 2 each get their own text, colour and background. Every other value,
		// including a missing status read as 0, is styled as complete.
		int status = getJob(position).optInt("status");

		if (status == 1) {
			applyStyle(context, holder.status, R.string.have_no_start, R.color.main_green, R.drawable.main_conner_green);
		} else if (status == 2) {
			applyStyle(context, holder.status, R.string.under_construction, R.color.orange, R.drawable.main_conner_orange);
		} else {
			applyStyle(context, holder.status, R.string.have_complete, R.color.gray, R.drawable.main_conner_gray);
		}

		// 结算方式
		int settlementWay = job.optInt("settlement_way");

		// Cases 1 to 4 all use the unit text 元/天 and differ only in label and icon, while case 9
		// uses 元/单. Any other value sets none of the three views, so a recycled row keeps its
		// previous settlement display.
		switch (settlementWay) {
		case 1:
			holder.settlementWay.setText(context.getResources().getString(R.string.balance_by_day));
			holder.settlementImage.setImageDrawable(context.getResources().getDrawable(R.drawable.settlement_waye_1));
			holder.unit.setText("元/天");
			break;
		case 2:
			holder.settlementWay.setText(context.getResources().getString(R.string.balance_by_week));
			holder.settlementImage.setImageDrawable(context.getResources().getDrawable(R.drawable.settlement_waye_2));
			holder.unit.setText("元/天");
			break;
		case 3:
			holder.settlementWay.setText(context.getResources().getString(R.string.balance_by_month));
			holder.settlementImage.setImageDrawable(context.getResources().getDrawable(R.drawable.settlement_waye_3));
			holder.unit.setText("元/天");
			break;
		case 4:
			holder.settlementWay.setText(context.getResources().getString(R.string.balance_by_project));
			holder.settlementImage.setImageDrawable(context.getResources().getDrawable(R.drawable.settlement_waye_4));
			holder.unit.setText("元/天");
			break;
		case 9:
			holder.settlementWay.setText(context.getResources().getString(R.string.balance_by_baogan));
			holder.settlementImage.setImageDrawable(context.getResources().getDrawable(R.drawable.settlement_waye_5));
			holder.unit.setText("元/单");
			break;
		}

		// 计算星级
		holder.workersLevel.setVisibility(View.GONE);
		// The medal is hidden first and shown again only for star 3 (silver) or star 4 and 5
		// (golden). For example, "4" gives a rating of 4 with the golden medal. A present but
		// non-numeric star reads as 0 through optInt.
		if (!StringUtil.isEmpty(job.optString("star"))) {
			int star = job.optInt("star");
			holder.starLevel.setVisibility(View.VISIBLE);
			holder.starLevel.setRating(star);
			if (star == 3) {
				holder.workersLevel.setVisibility(View.VISIBLE);
				holder.workersLevel.setImageResource(R.drawable.sliver_medal);
			} else if (star == 4 || star == 5) {
				holder.workersLevel.setVisibility(View.VISIBLE);
				holder.workersLevel.setImageResource(R.drawable.golden_medal);
			}
		} else {
			holder.starLevel.setVisibility(View.VISIBLE);
			holder.starLevel.setRating(0);
		}

		// extra is a comma-separated list of flags, one per benefit icon
		String extra = getJob(position).optString("extra");
		String[] extraFlags = null;

		// An empty extra hides all six benefit icons.
		if (StringUtil.isEmpty(extra)) {

			holder.liveImage.setVisibility(View.GONE);
			holder.fareImage.setVisibility(View.GONE);
			holder.insuranceImage.setVisibility(View.GONE);
			holder.toolImage.setVisibility(View.GONE);
			holder.eatImage.setVisibility(View.GONE);
			holder.mealImage.setVisibility(View.GONE);

		} else {
			// Flags are read by position: 0 live, 1 fare, 2 insurance, 3 tool, 4 eat, 5 meal. A
			// non-empty extra must therefore hold at least six integer parts. For example,
			// "1,0,1,0,0,1" shows the live, insurance and meal icons.
			extraFlags = extra.split(",");
			// setMinimumWidth takes pixels, so this is 50 px.
			holder.extraLayout.setMinimumWidth(50);

			int flag = Integer.parseInt(extraFlags[0]);
			if (flag == 1) {
				holder.liveImage.setVisibility(View.VISIBLE);
			} else {
				holder.liveImage.setVisibility(View.GONE);
			}

			flag = Integer.parseInt(extraFlags[1]);
			if (flag == 1) {
				holder.fareImage.setVisibility(View.VISIBLE);
			} else {
				holder.fareImage.setVisibility(View.GONE);
			}

			flag = Integer.parseInt(extraFlags[2]);
			if (flag == 1) {
				holder.insuranceImage.setVisibility(View.VISIBLE);
			} else {
				holder.insuranceImage.setVisibility(View.GONE);
			}

			flag = Integer.parseInt(extraFlags[3]);
			if (flag == 1) {
				holder.toolImage.setVisibility(View.VISIBLE);
			} else {
				holder.toolImage.setVisibility(View.GONE);
			}

			flag = Integer.parseInt(extraFlags[4]);
			if (flag == 1) {
				holder.eatImage.setVisibility(View.VISIBLE);
			} else {
				holder.eatImage.setVisibility(View.GONE);
			}

			flag = Integer.parseInt(extraFlags[5]);
			// The first five flags need exactly 1, but the meal icon shows for any non-zero value,
			// such as 2.
			if (flag != 0) {
				holder.mealImage.setVisibility(View.VISIBLE);
			} else {
				holder.mealImage.setVisibility(View.GONE);
			}

		}

		// This runs after the medal's visibility is set, because adjustWidth treats a hidden medal
		// as width 0. Measured widths come from the view's last layout pass. A freshly inflated
		// row therefore measures 0 and is left unlimited.
		adjustWidth(holder);

		return convertView;
	}

	/**
	 * content is a string resource, color a colour resource and style a background drawable
	 * resource.
	 */
	private void applyStyle(Context context, TextView textView, int content, int color, int style) {
		textView.setText(context.getResources().getString(content));
		textView.setTextColor(context.getResources().getColor(color));
		textView.setBackgroundResource(style);
	}

	// Limits the project name to the row width left over by the medal, price and unit views.
	private void adjustWidth(JobListHolder holder) {
		// Any zero width skips the limit, including the width of a hidden medal. Example: a 600 px
		// row minus a 40 px medal, 60 px unit and 100 px price gives 400. It applies when the name
		// is wider than 400 px.
		int rowLineWidth = holder.lineLayout.getMeasuredWidth();
		int projectNameWidth = holder.projectName.getMeasuredWidth();
		int medalWidth = holder.workersLevel.getVisibility() == View.GONE ? 0 : holder.workersLevel.getMeasuredWidth();
		int univalentWidth = holder.univalent.getMeasuredWidth();
		int unitWidth = holder.unit.getMeasuredWidth();

		if (rowLineWidth == 0 || projectNameWidth == 0 || medalWidth == 0 || unitWidth == 0 || univalentWidth == 0) {
			return;
		}

		int projectNameWidthLimit = rowLineWidth - medalWidth - unitWidth - univalentWidth;
		// The limit must also be positive. For example, a 200 px row minus a 40 px medal, 60 px
		// unit and 120 px price gives -20, which leaves the name alone. A max width once set stays
		// on the recycled view.
		if (projectNameWidth > projectNameWidthLimit && projectNameWidthLimit > 0) {
			holder.projectName.setMaxWidth(projectNameWidthLimit);
		}
	}
}
