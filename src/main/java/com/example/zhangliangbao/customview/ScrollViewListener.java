package com.example.zhangliangbao.customview;

/** 
 * 滚动监听事件
 * @access ScrollViewListener.java
 */
public interface ScrollViewListener {
	//滚动位置变化时调用
    void onScrollChanged(int x, int y, int oldx, int oldy);
}
