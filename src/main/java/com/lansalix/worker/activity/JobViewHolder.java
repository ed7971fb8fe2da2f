/*
 * Holds a grid tile's TextView, stored as the tile's tag for reuse.
 */
package com.lansalix.worker.activity;

import android.widget.TextView;

class JobViewHolder {
    TextView textView;
}
