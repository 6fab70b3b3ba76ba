/*
 * Two public strings with no accessors or logic.
 */
package com.example.zhangliangbao.bean;

public class Notice {

    public String noticecontent;
    public String outline;
}
