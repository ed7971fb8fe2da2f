/*
 * Caches a city row's catalog header and name views for reuse.
 */
package com.lansalix.worker.adapter;

import android.widget.TextView;

final class CityViewHolder {
    TextView catalog;
    TextView title;
}
