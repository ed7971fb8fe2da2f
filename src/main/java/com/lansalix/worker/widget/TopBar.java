/*
 * Top toolbar built by inflating the top_bar layout into itself, with a back button, a title, a
 * text tool and a container for added tool views. Each of these views routes its clicks to this
 * bar. The bar passes them on to the single listener given to setOnClickListener, which tells them
 * apart by view id. On each measure pass, the title's maximum width is recomputed from the widths
 * of the back button and the tools.
 */
package com.lansalix.worker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansalix.worker.R;

/**
 * 顶部工具栏自定义布局
 */
public class TopBar extends FrameLayout implements View.OnClickListener {
	/** 上下文参数 */
	private Context context;
	/** 返回按钮 */
	private TextView backButton;
	/** 顶部信息标题 */
	private TextView titleView;
	/** 文字内容菜单 */
	private TextView toolView;
	/** 菜单按钮集合 */
	private LinearLayout toolsContainer;
	/** 点击监听器处理类 */
	private View.OnClickListener clickListener;

	public TopBar(Context context) {
		super(context);
		this.context = context;
		bindViews();
	}

	public TopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		bindViews();
	}

	public TopBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		bindViews();
	}

	/**
	 * 创建菜单按钮图标
	 */
	private ImageView createToolIcon(int iconRes, int id) {
		// A nonzero id becomes the view id; with id 0 the icon resource id is used instead. The
		// icon side is three quarters of the declared height of the bar's first child, the
		// inflated top_bar root. For example, a height of 48 px gives a 36 px square icon.
		ImageView icon;
		icon = new ImageView(getContext());
		ViewGroup.LayoutParams params;
		int iconId = iconRes;
		if (id != 0)
			iconId = id;
		int height = ((android.widget.FrameLayout.LayoutParams) getChildAt(0)
				.getLayoutParams()).height;
		int iconSize = height * 3 / 4;
		icon.setId(iconId);
		icon.setMaxWidth(iconSize);
		icon.setMaxHeight(iconSize);
		icon.setAdjustViewBounds(true);
		icon.setImageResource(iconRes);
		icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		params = new ViewGroup.LayoutParams(iconSize,
				iconSize);
		icon.setLayoutParams(params);
		return icon;
	}

	/**
	 * 绑定相关控件
	 */
	private void bindViews() {
		// Attaching to this bar makes inflate return the bar itself, so layout and this are the
		// same view for the lookups below.
		View layout = LayoutInflater.from(getContext()).inflate(
				R.layout.top_bar, this, true);
		toolsContainer = (LinearLayout) layout
				.findViewById(R.id.top_bar_tools);
		backButton = (TextView) layout.findViewById(R.id.top_bar_back);
		toolView = (TextView) findViewById(R.id.top_bar_tool);
		titleView = (TextView) layout.findViewById(R.id.top_bar_title);

		toolsContainer.setOnClickListener(this);
		titleView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		toolView.setOnClickListener(this);
	}

	/**
	 * 设置标题的最大宽度
	 */
	private void updateTitleMaxWidth() {
		int backWidth = backButton.getVisibility() == View.GONE ? 0
				: backButton.getMeasuredWidth();
		int toolsWidth = toolsContainer.getVisibility() == View.GONE ? 0
				: toolsContainer.getMeasuredWidth();
		int width = getMeasuredWidth();
		// The title may be up to twice as wide as the wider of the back button and tools, but no
		// more than half the bar. For example, bar 1080 px, back 150 px and tools 300 px give
		// min(600, 540) = 540 px. A GONE view counts as 0.
		int titleWidth = Math.max(backWidth, toolsWidth) * 2;
		int maxWidth = width / 2;
		int useWidth = Math.min(titleWidth, maxWidth);

		titleView.setMaxWidth(useWidth);
	}

	/**
	 * 根据当前ID查找相关的view
	 */
	public View findToolById(int id) {
		return toolsContainer.findViewById(id);
	}

	/**
	 * 显示文字内容菜单
	 */
	public void showTool() {
		toolView.setVisibility(View.VISIBLE);
	}

	/**
	 * 添加菜单图标
	 */
	public void addToolIcon(int res, int id) {
		addTool(createToolIcon(res, id));
	}

	/**
	 * 添加菜单view
	 */
	public void addTool(View view) {
		if (view == null)
			return;
		toolsContainer.addView(view);
		view.setOnClickListener(this);
	}

	/**
	 * 隐藏文字内容菜单
	 */
	public void hideTool() {
		toolView.setVisibility(View.GONE);
	}

	/**
	 * 隐藏返回按钮
	 */
	public void hideBack() {
		if (backButton.getVisibility() != View.GONE)
			backButton.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Clicks are dropped while no listener is set.
		if (clickListener != null)
			clickListener.onClick(v);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Runs after super.onMeasure so that the measured widths used for the title limit are
		// current.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		updateTitleMaxWidth();
	}

	/**
	 * 设置返回按钮内容
	 */
	public void setBack(String str) {
		backButton.setText(str);
	}

	/**
	 * 设置点击事件处理类
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		// Overrides the View method, so the listener is kept for forwarding child clicks instead
		// of being set on the bar itself.
		clickListener = listener;
	}

	/**
	 * 设置文字内容菜单内容
	 */
	public void setTextToolContent(int resId) {
		toolView.setText(resId);
	}

	/**
	 * 设置文字内容菜单内容
	 */
	public void setTextToolContent(String value) {
		toolView.setText(value);
	}

	/**
	 * 设置标题内容
	 */
	public void setTitle(int id) {
		setTitle(context.getString(id));
	}

	/**
	 * 设置标题内容
	 */
	public void setTitle(String str) {
		titleView.setText(str);
	}
}
