/*
 * Callback interface that receives the selected index from a picker wheel.
 */
package com.util.view.ios_xuanzeqi;

public interface LoopListener {
    void onItemSelect(int item);
}
