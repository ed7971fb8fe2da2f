package com.lansalix.worker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a route row's views. It is stored on the row with setTag.
 */
class RouteViewHolder {
    TextView nameView;
    ImageView logoView;
    final RouteDetailAdapter owner;

    RouteViewHolder(RouteDetailAdapter owner) {
        this.owner = owner;
    }
}
