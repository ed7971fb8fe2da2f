/*
 * Declares the one callback that WOrderFragment keeps in its static unreadListener field.
 */
package com.lansalix.worker.fragment;

/**
 * Receives the unread count of the work tab: from UnreadCountCallback after
 * m=getUnreadMessageCount, and 0 from WOrderFragment.dispatchUnreadCount on logout.
 */
public interface UnreadCountListener {
    void onUnreadCount(int count);
}
