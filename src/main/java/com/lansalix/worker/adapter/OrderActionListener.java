package com.lansalix.worker.adapter;

/**
 * Callbacks for taps on an order row. The int is the Integer stored in the tapped view's tag.
 */
public interface OrderActionListener {
    void onEvaluateClick(int position);

    void onStateClick(int position);
}
