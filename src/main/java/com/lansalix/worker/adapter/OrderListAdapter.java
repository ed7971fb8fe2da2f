package com.lansalix.worker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lansalix.core.util.StringUtil;
import com.lansalix.worker.R;
import com.lansalix.worker.fragment.WWalletFragment;
import com.lansalix.worker.login.ValidationUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Renders orders from a JSONArray. A null array gives zero rows. status is fixed per adapter and
 * decides the status badge on every row.
 */
public class OrderListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private JSONArray orders;
    private OrderActionListener listener;
    private int status = 0;

    public OrderListAdapter(JSONArray jsonArr, Context context, int status) {
        this.context = context;
        this.orders = jsonArr;
        this.status = status;
    }

    private void applyStyle(Context context, TextView view, int text, int color, int bg) {
        view.setText(context.getResources().getString(text));
        view.setTextColor(context.getResources().getColor(color));
        view.setBackgroundResource(bg);
    }

    /**
     * The clicked view's tag must hold an Integer, and the listener must be set before either of
     * these clicks, or the call throws.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_evaluate_num :
                this.listener.onEvaluateClick(((Integer) v.getTag()).intValue());
                break;
            case R.id.iv_order_state :
                this.listener.onStateClick(((Integer) v.getTag()).intValue());
                break;
        }
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    public JSONObject getOrder(int position) {
        // optJSONObject gives null for an out-of-range index or for an entry that is not an
        // object.
        return this.orders == null ? null : this.orders.optJSONObject(position);
    }

    public int getCount() {
        return this.orders == null ? 0 : this.orders.length();
    }

    public Object getItem(int position) {
        return getOrder(position);
    }

    /**
     * The row id is the order's "id" field. It is 0 when the array, the entry or the field is
     * missing.
     */
    public long getItemId(int position) {
        if (this.orders == null) {
            return 0;
        }
        if (getOrder(position) == null) {
            return 0;
        }
        return getOrder(position).optLong("id");
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // Child views are looked up once and cached in the holder. Recycled rows reuse them.
        if (convertView == null) {
            holder = new OrderViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.w_layout_order_fragment_list_item, null);
            holder.projectNameView = (TextView) convertView.findViewById(R.id.tv_order_project_name);
            holder.univalentView = (TextView) convertView.findViewById(R.id.tv_order_univalent);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_order_name);
            holder.evaluateNumView = (TextView) convertView.findViewById(R.id.tv_order_evaluate_num);
            holder.stateView = (ImageView) convertView.findViewById(R.id.iv_order_state);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_order_star_level);
            holder.levelView = (ImageView) convertView.findViewById(R.id.iv_order_workers_level);
            holder.identifyView = (ImageView) convertView.findViewById(R.id.iv_whether_identify);
            holder.kindsView = (ImageView) convertView.findViewById(R.id.iv_order_workers_kinds);
            holder.ongoingView = (TextView) convertView.findViewById(R.id.tv_order_onging);
            holder.evaluateView = (TextView) convertView.findViewById(R.id.tv_order_go_evaluate);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_project_status);
            holder.unitView = (TextView) convertView.findViewById(R.id.tv_order_unit);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        // The two action views report their row's position to the listener through onClick.
        holder.evaluateNumView.setTag(position);
        holder.evaluateNumView.setOnClickListener(this);
        holder.stateView.setTag(position);
        holder.stateView.setOnClickListener(this);
        // Only finished orders (status 5) can be evaluated.
        holder.evaluateNumView.setVisibility(5 == this.status ? View.VISIBLE : View.GONE);
        // Row height is set from a dimension resource on every bind and overrides the height in
        // the item layout.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) this.context.getResources().getDimension(R.dimen.project_job_detail_linearlayout_hight));
        holder.itemLayout.setLayoutParams(params);
        // Every array entry must be a JSON object for the lookups below.
        JSONObject order = getOrder(position);
        // 项目名称
        holder.projectNameView.setText(order.optString("project_name"));

        // 工种名称
        String orderName = order.optString("name");
        // The job name is normalised before it is displayed.
        orderName = ValidationUtils.normalizeRoleName(orderName);
        holder.nameView.setText(orderName);

        // 价格及单位
        if (9 == order.optInt("settlement_way")) {
            holder.unitView.setText("元/单");
        } else {
            holder.unitView.setText("元/天");
        }
        // formatBalance receives the raw string form of budget_account.
        holder.univalentView.setText(WWalletFragment.formatBalance(order.optString("budget_account")));

        // 工种
        int kinds = order.optInt("parent_job_id");

        // Only kinds 1 to 5 set the icon and the name colour. Any other value leaves whatever a
        // recycled row showed last.
        if (1 == kinds) {
            holder.kindsView.setImageResource(R.drawable.yuan1);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.bottom_bar_text_color_active));

        } else if (2 == kinds) {
            holder.kindsView.setImageResource(R.drawable.yuan2);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.workers_kinds_text));

        } else if (3 == kinds) {
            holder.kindsView.setImageResource(R.drawable.yuan3);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.cleaner_text_color));

        } else if (4 == kinds) {
            holder.kindsView.setImageResource(R.drawable.yuan4);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.main_deep_orange));

        } else if (5 == kinds) {
            holder.kindsView.setImageResource(R.drawable.yuan5);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.main_deep_green));
        }

        // Likewise, only status 2, 3 and 5 style the badge. Other values keep the recycled row's
        // text and colours.
        if (2 == this.status) {
            applyStyle(this.context, holder.statusView, R.string.have_concerned, R.color.orange, R.drawable.main_conner_orange);
        } else if (3 == this.status) { //进行中
            applyStyle(this.context, holder.statusView, R.string.is_on_going, R.color.main_green, R.drawable.main_conner_green);
        } else if (5 == this.status) { //已完成
            applyStyle(this.context, holder.statusView, R.string.have_completed, R.color.gray, R.drawable.main_conner_gray);
        }


        // 等级,显示星星和奖牌
        holder.levelView.setVisibility(View.GONE);
        // A missing star gives an empty string and shows a zero rating. A present star is read as
        // an int: 3 shows the silver medal, 4 or 5 the gold. Lower values show no medal, because
        // levelView is hidden beforehand. A non-numeric star reads as 0.
        if (!StringUtil.isEmpty(order.optString("star"))) {
            int star = order.optInt("star");
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(star);
            if (star == 3) {
                holder.levelView.setVisibility(View.VISIBLE);
                holder.levelView.setImageResource(R.drawable.sliver_medal);

            } else if (star == 4 || star == 5) {
                holder.levelView.setVisibility(View.VISIBLE);
                holder.levelView.setImageResource(R.drawable.golden_medal);

            }
        } else {

            // The rating bar is still shown when there is no star, so every row has the same
            // layout.
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(0);
        }

        return convertView;
    }
}
