package com.yanzhenjie.recyclerview.swipe;

/**
 * Stand-in for recyclerview-swipe's older OnSwipeMenuItemClickListener, which the served 1.1.4 no
 * longer has. It is a SwipeMenuItemClickListener, so SwipeMenuRecyclerView's own
 * setSwipeMenuItemClickListener takes it: the served library reports a menu button click as a
 * SwipeMenuBridge, which this unpacks into the older call, with a Closeable that closes the row's
 * menu, the row's adapter position, the button's index in its menu, and the menu's side
 * (SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION).
 */
public interface OnSwipeMenuItemClickListener extends SwipeMenuItemClickListener {

    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);

    @Override
    default void onItemClick(SwipeMenuBridge menuBridge) {
        onItemClick(menuBridge::closeMenu, menuBridge.getAdapterPosition(), menuBridge.getPosition(),
                menuBridge.getDirection());
    }
}
