package com.lansalix.worker.adapter;

/**
 * Callbacks from HearFormAdapter rows. Each id is the job's "id", or 0 when absent.
 */
public interface JobPlayListener {
    void onSelect(long id);
    void onPlay(String text, long id);
}
