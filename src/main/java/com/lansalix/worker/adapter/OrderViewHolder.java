package com.lansalix.worker.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Holds an order row's child views. It is attached with setTag so that rebinding skips
 * findViewById.
 */
class OrderViewHolder {
    TextView univalentView;
    ImageView identifyView;
    ImageView kindsView;
    LinearLayout itemLayout;
    ImageView levelView;
    TextView nameView;
    TextView ongoingView;
    TextView projectNameView;
    RatingBar ratingBar;
    TextView evaluateNumView;
    TextView evaluateView;
    ImageView stateView;
    TextView statusView;
    TextView unitView;
    final OrderListAdapter owner;

    OrderViewHolder(OrderListAdapter owner) {
        this.owner = owner;
    }
}
