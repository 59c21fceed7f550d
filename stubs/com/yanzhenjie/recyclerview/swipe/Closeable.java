package com.yanzhenjie.recyclerview.swipe;

/**
 * Stand-in for recyclerview-swipe's older Closeable, which the served 1.1.4 no longer has: handed
 * to an OnSwipeMenuItemClickListener so it can close the row's open menu.
 */
public interface Closeable {

    void smoothCloseMenu();
}
