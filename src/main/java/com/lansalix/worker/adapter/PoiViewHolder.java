package com.lansalix.worker.adapter;

import android.widget.TextView;

/**
 * Holds a POI row's text view. The row view is itself that text view.
 */
class PoiViewHolder {
    TextView addressView;
    final PoiAddressAdapter owner;

    PoiViewHolder(PoiAddressAdapter owner) {
        this.owner = owner;
    }
}
