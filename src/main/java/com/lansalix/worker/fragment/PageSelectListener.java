package com.lansalix.worker.fragment;

/**
 * Receives the unread count of the work tab: from OrderActionCallback after
 * m=getUnreadMessageCount, and 0 from WOrderFragment.dispatchLoad on logout.
 */
public interface PageSelectListener {
    void onPageSelected(int count);
}
