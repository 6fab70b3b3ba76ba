/*
 * Extends BaseBean with one private string field, data, that has no accessor.
 */
package com.example.zhangliangbao.bean;

public class GenTiaoKaiGuanBean extends BaseBean {

    private String data;

}
