/*
 * Row model for editing a watchlist: a fund id, its display name, and a selection flag that starts
 * false.
 */
package com.example.zhangliangbao.bean;

public class ZiXuanEditBean {

    public String fundId;

    public String name;
    public boolean isSelected;

}
