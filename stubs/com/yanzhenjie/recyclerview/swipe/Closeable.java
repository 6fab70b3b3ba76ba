// Stand-in for the older recyclerview-swipe API (1.0.x, not served; 1.1.4 is on the class path), written for this project.
package com.yanzhenjie.recyclerview.swipe;

/** Closes the swipe menu that a menu item was clicked in. */
public interface Closeable {
    void smoothCloseMenu();
}
