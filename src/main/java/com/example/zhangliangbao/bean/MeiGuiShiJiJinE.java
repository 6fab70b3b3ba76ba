/*
 * Response extending BaseBean whose data payload is one string.
 */
package com.example.zhangliangbao.bean;

public class MeiGuiShiJiJinE extends BaseBean {

    public String data;

}
