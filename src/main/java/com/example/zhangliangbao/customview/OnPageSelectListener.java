/*
 * Callback that receives the index of the page that was selected.
 */
package com.example.zhangliangbao.customview;

public interface OnPageSelectListener {

    public void select(int position);
}
