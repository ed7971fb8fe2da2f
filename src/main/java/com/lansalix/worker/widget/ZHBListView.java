/*
 * Frame that stacks a loading view, an empty-data view and a full-height list, and shows one at a
 * time. All three start hidden. setAdapter shows the empty view when the adapter has no items;
 * otherwise it shows the list and attaches the adapter. The setters replace the loading and empty
 * contents and pass padding, focus and item listeners through to the inner list.
 */
package com.lansalix.worker.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.lansalix.worker.R;

public class ZHBListView extends FrameLayout {
    private FrameLayout loadingLayout;
    private FrameLayout emptyLayout;
    /**
     * Measures all rows (see ListViewMeasure), so the list takes its full content height.
     */
    private ListViewMeasure listView;
    private LayoutInflater inflater;
    private int loadingLayoutRes;
    private int noDataLayoutRes;

    public ZHBListView(Context context) {
        this(context, null);
    }

    public ZHBListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZHBListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }

    private void initViews() {
        this.inflater = LayoutInflater.from(this.getContext());
        this.loadingLayout = this.createFrameLayout();
        // A resource field of 0 selects the built-in loading layout; the same rule picks the empty
        // layout below.
        if (this.loadingLayoutRes != 0) {
            this.inflater.inflate(this.loadingLayoutRes, this.loadingLayout);
        } else {
            this.inflater.inflate(R.layout.layout_loading, this.loadingLayout);
        }

        this.loadingLayout.setVisibility(View.GONE);
        this.emptyLayout = this.createFrameLayout();
        if (this.noDataLayoutRes != 0) {
            this.inflater.inflate(this.noDataLayoutRes, this.emptyLayout);
        } else {
            this.inflater.inflate(R.layout.layout_no_data, this.emptyLayout);
        }

        this.emptyLayout.setVisibility(View.GONE);
        this.listView = this.createListView();
        this.listView.setVisibility(View.GONE);
        // Added in this order, so the list is the topmost child and draws over the other two.
        this.addView(this.loadingLayout);
        this.addView(this.emptyLayout);
        this.addView(this.listView);
    }

    private FrameLayout createFrameLayout() {
        FrameLayout layout = new FrameLayout(this.getContext());
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    /**
     * Background, cache colour hint and divider colour all use the transparent colour resource;
     * dividers take their thickness from the dp5 dimension.
     */
    private ListViewMeasure createListView() {
        ListViewMeasure list = new ListViewMeasure(this.getContext());
        list.setBackgroundResource(R.color.tran);
        list.setSelector(R.drawable.bg_works_list_item);
        list.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        list.setCacheColorHint(this.getContext().getResources().getColor(R.color.tran));
        list.setDivider(new ColorDrawable(this.getContext().getResources().getColor(R.color.tran)));
        list.setDividerHeight(this.getContext().getResources().getDimensionPixelSize(R.dimen.dp5));
        return list;
    }

    public void showEmpty() {
        // showEmpty and showList both hide the loading view, and invalidate requests a redraw
        // after the switch.
        this.loadingLayout.setVisibility(View.GONE);
        this.listView.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.invalidate();
    }

    public void showList() {
        this.loadingLayout.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);
        this.invalidate();
    }

    public void setAdapter(BaseAdapter adapter) {
        // The adapter must not be null. Its count is read only here, so later data changes do not
        // switch between the empty view and the list until setAdapter is called again. With zero
        // items the adapter is not attached, and the list keeps any earlier adapter.
        if (adapter.getCount() == 0) {
            this.showEmpty();
        } else {
            this.showList();
            this.listView.setAdapter(adapter);
        }

    }

    @Override
    public void setFocusable(boolean focusable) {
        // Focus is set on the inner list, not on this frame.
        this.listView.setFocusable(focusable);
    }

    public void setListViewPadding(int left, int top, int right, int bottom) {
        this.listView.setPadding(left, top, right, bottom);
        this.invalidate();
    }

    public void setLoadingView(int layoutRes) {
        // Old contents are removed first, so each call replaces the loading view rather than
        // stacking another one.
        this.loadingLayout.removeAllViews();
        this.inflater.inflate(layoutRes, this.loadingLayout);
        this.invalidate();
    }

    public void setLoadingView(View loadingView) {
        this.loadingLayout.removeAllViews();
        // Adding a view that already has a parent throws IllegalStateException.
        this.loadingLayout.addView(loadingView);
        this.invalidate();
    }

    public void setNoDataView(int layoutRes) {
        this.emptyLayout.removeAllViews();
        this.inflater.inflate(layoutRes, this.emptyLayout);
        this.invalidate();
    }

    public void setNoDataView(View noDataView) {
        this.emptyLayout.removeAllViews();
        this.emptyLayout.addView(noDataView);
        this.invalidate();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listView.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.listView.setOnItemLongClickListener(listener);
    }
}
