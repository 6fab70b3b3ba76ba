// Stand-in for the older recyclerview-swipe API (1.0.x, not served; 1.1.4 is on the class path), written for this project.
package com.yanzhenjie.recyclerview.swipe;

/** The older menu-item listener, handed to 1.1.4's SwipeMenuRecyclerView as its SwipeMenuItemClickListener. */
public interface OnSwipeMenuItemClickListener extends SwipeMenuItemClickListener {

    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);

    @Override
    default void onItemClick(final SwipeMenuBridge bridge) {
        onItemClick(new Closeable() {
            @Override
            public void smoothCloseMenu() {
                bridge.closeMenu();
            }
        }, bridge.getAdapterPosition(), bridge.getPosition(), bridge.getDirection());
    }
}
