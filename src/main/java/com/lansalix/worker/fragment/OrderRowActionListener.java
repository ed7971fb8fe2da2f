/*
 * Turns the per-row callbacks from the order list adapter into screens. It reads the job id from
 * fragment.orderAdapter.getItemId at the moment of the tap, so the id always matches the rows that
 * are set at that time.
 */
package com.lansalix.worker.fragment;

import android.content.Intent;

import com.lansalix.worker.activity.WEvaluateActivity;
import com.lansalix.worker.adapter.OrderActionListener;

/**
 * Taps on an order row's action views: the evaluate link opens the evaluation of that job, the
 * state icon opens its detail as a tap on the row does.
 */
class OrderRowActionListener implements OrderActionListener {
    final WOrderFragment fragment;

    OrderRowActionListener(WOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvaluateClick(int position) {
        Intent intent = new Intent(fragment.getActivity(), WEvaluateActivity.class);
        // The id is sent under the "id" extra, which WEvaluateActivity has to read.
        intent.putExtra("id", fragment.orderAdapter.getItemId(position));
        fragment.startActivity(intent);
    }

    @Override
    public void onStateClick(int position) {
        // The row-tap navigation is reused instead of being copied. Because parent and view are
        // null, OrderItemClickListener must work from the position and id alone.
        new OrderItemClickListener(fragment).onItemClick(null, null, position,
                fragment.orderAdapter.getItemId(position));
    }
}
