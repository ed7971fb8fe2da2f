/*
 * A ViewGroup that shifts its content by a pull offset, with a header tip laid out above the
 * content and a footer tip below it. On the first move of a gesture, dispatchTouchEvent checks
 * whether the list is at its top or bottom edge. If so, it cancels the list's touch and turns half
 * the finger's travel into offset. release then either holds the offset at tipHeight and calls the
 * listener, or snaps back. state goes from INIT to REFRESHING or LOADING, then to DONE until a
 * delayed reset returns it to INIT.
 */
package com.lansalix.worker.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的布局。包住一个列表子控件（ZHBListView/ListView），头部和底部提示在代码中创建。
 * 列表在顶部时下拉、在底部时上拉，拉过提示的高度后松手即通知监听器，直到 finishRefresh/finishLoadMore。
 */
public class PullToRefreshLayout extends ViewGroup {
	/** finishRefresh/finishLoadMore 的结果：成功 */
	private static final int SUCCEED = 0;
	/**
	 * Shares the value 0 with SUCCEED, but INIT is a state while SUCCEED is a result code.
	 */
	private static final int INIT = 0;
	private static final int REFRESHING = 1;
	private static final int LOADING = 2;
	private static final int DONE = 3;
	/** 结果提示停留的时间 */
	private static final int RESULT_DELAY = 800;

	/**
	 * A pull starts only in INIT, so none begins while a refresh, a load or a result tip is
	 * showing.
	 */
	private int state = INIT;
	private PullToRefreshListener listener;
	private TextView headView;
	private TextView loadMoreView;
	private View contentView;
	/** 当前拉动的距离：大于0为下拉，小于0为上拉 */
	private float offset;
	/**
	 * The previous event's y. dy is measured from this point, not from where the finger first went
	 * down.
	 */
	private float lastY;
	/** 本次手势的拉动方向：1 下拉，-1 上拉，0 未拉动 */
	private int pullDirection;
	/** 提示的高度，也是触发刷新/加载的距离 */
	private int tipHeight;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 60dp in pixels, for example 120 at density 2.0.
		tipHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		headView = createTipView("下拉刷新");
		loadMoreView = createTipView("上拉加载更多");
	}

	private TextView createTipView(String text) {
		TextView tip = new TextView(getContext());
		tip.setGravity(Gravity.CENTER);
		tip.setText(text);
		// measureChildren keeps this fixed height exactly.
		tip.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, tipHeight));
		return tip;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The only child from XML is the list; the tips go before and after it.
		contentView = getChildAt(0);
		// contentView is set only in onFinishInflate, so the layout must be inflated from XML with
		// its list as the only child. Child order does not matter, because onLayout places every
		// view explicitly.
		addView(headView, 0);
		addView(loadMoreView);
	}

	public void setOnRefreshListener(PullToRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * 结束刷新状态，result 为 0 表示成功。不在刷新中时不做任何事。
	 */
	public void finishRefresh(int result) {
		if (state != REFRESHING) {
			return;
		}
		// DONE blocks new pulls while the result text shows for RESULT_DELAY milliseconds.
		state = DONE;
		headView.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
		// The view's handler runs reset on the UI thread once the delay has passed.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				reset();
			}
		}, RESULT_DELAY);
	}

	/**
	 * 结束加载更多状态，result 为 0 表示成功。不在加载中时不做任何事。
	 */
	public void finishLoadMore(int result) {
		if (state != LOADING) {
			return;
		}
		state = DONE;
		loadMoreView.setText(result == SUCCEED ? "加载成功" : "加载失败");
		postDelayed(new Runnable() {
			@Override
			public void run() {
				reset();
			}
		}, RESULT_DELAY);
	}

	private void reset() {
		state = INIT;
		offset = 0;
		headView.setText("下拉刷新");
		loadMoreView.setText("上拉加载更多");
		// With offset at 0, the next layout puts both tips back outside the layout's bounds.
		requestLayout();
	}

	/**
	 * The view that scrolls the rows: the first AbsListView or ScrollView inside the content, or
	 * the content itself.
	 */
	private View findScrollView(View view) {
		// Searches depth first, and the first match in child order wins.
		if (view instanceof AbsListView || view instanceof ScrollView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findScrollView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private boolean canScroll(int direction) {
		// Called on moves until a pull direction is chosen, and it walks the content tree on every
		// call.
		View scrollView = findScrollView(contentView);
		if (scrollView == null) {
			scrollView = contentView;
		}
		// A direction of -1 asks whether the view can still scroll up, meaning it is not at the
		// top; 1 asks whether it can still scroll down.
		return scrollView.canScrollVertically(direction);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			pullDirection = 0;
			// The press is passed on first so the list still sees it. Returning true afterwards
			// keeps the gesture's moves coming here, even over an empty list.
			super.dispatchTouchEvent(ev);
			// Always taken, so the moves of this gesture come here even over an empty list.
			return true;
		case MotionEvent.ACTION_MOVE:
			// For example, moving from y 300 to y 312 gives dy 12.
			float dy = ev.getY() - lastY;
			lastY = ev.getY();
			// The direction is decided at most once per gesture, and only from INIT. A move that
			// does not start a pull is tested again on the next move.
			if (pullDirection == 0 && state == INIT) {
				// Moving down while the list is already at its top starts a refresh pull. Moving
				// up while it is at its bottom starts a load-more pull.
				if (dy > 0 && !canScroll(-1)) {
					pullDirection = 1;
				} else if (dy < 0 && !canScroll(1)) {
					pullDirection = -1;
				}
				if (pullDirection != 0) {
					// The list stops following this gesture.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					// The cancel goes through super so the children receive it. The copy is
					// recycled once it has been delivered.
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				}
			}
			if (pullDirection != 0) {
				// Half the finger's move, and never past 0 the other way.
				offset += dy / 2;
				offset = pullDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
				if (pullDirection > 0) {
					// With tipHeight 120, a finger travel of 240 gives offset 120, which switches
					// to the release text.
					headView.setText(offset >= tipHeight ? "释放立即刷新" : "下拉刷新");
				} else {
					loadMoreView.setText(-offset >= tipHeight ? "释放立即加载" : "上拉加载更多");
				}
				// Position changes only through onLayout, which reads offset.
				requestLayout();
				// Consumed, so the children get no moves while a pull is in progress.
				return true;
			}
			// When there is no pull, the move goes to the children as usual.
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pullDirection != 0) {
				// Consumed, so the children, already cancelled, do not receive the up event.
				release();
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 松手：拉过提示高度则进入刷新/加载并通知监听器，否则收回。
	 */
	private void release() {
		// Cleared before the listener runs, so the next gesture starts with no direction.
		int direction = pullDirection;
		pullDirection = 0;
		if (direction > 0 && offset >= tipHeight) {
			state = REFRESHING;
			// Holding the offset at tipHeight keeps the header fully visible while refreshing.
			offset = tipHeight;
			headView.setText("正在刷新...");
			requestLayout();
			if (listener != null) {
				// The listener must later call finishRefresh. Until then state stays REFRESHING
				// and no new pull can start.
				listener.onRefresh(this);
			}
		} else if (direction < 0 && -offset >= tipHeight) {
			state = LOADING;
			offset = -tipHeight;
			loadMoreView.setText("正在加载...");
			requestLayout();
			if (listener != null) {
				listener.onLoadMore(this);
			}
		} else {
			// A short pull snaps straight back, with no animation.
			offset = 0;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The same specs go to the content and both tips, and the tips keep their fixed tipHeight.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// offset shifts everything. At +120 the content moves down 120 px and the header fills the
		// gap; at -120 the content moves up and the footer shows below it.
		int top = (int) offset;
		int contentBottom = top + contentView.getMeasuredHeight();
		// The header's bottom edge meets the content's top, so at offset 0 the header lies above
		// the layout's top edge.
		headView.layout(0, top - headView.getMeasuredHeight(), headView.getMeasuredWidth(), top);
		contentView.layout(0, top, contentView.getMeasuredWidth(), contentBottom);
		loadMoreView.layout(0, contentBottom, loadMoreView.getMeasuredWidth(),
				contentBottom + loadMoreView.getMeasuredHeight());
	}
}
