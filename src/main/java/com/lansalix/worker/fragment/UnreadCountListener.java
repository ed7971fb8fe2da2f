package com.lansalix.worker.fragment;

/**
 * Receives the unread count of the work tab: from UnreadCountCallback after
 * m=getUnreadMessageCount, and 0 from WOrderFragment.dispatchLoad on logout.
 */
public interface UnreadCountListener {
    void onPageSelected(int count);
}
