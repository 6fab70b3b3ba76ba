/*
 * Extends BaseBean with a public nested data object holding fofid, customerid and isauto strings.
 */
package com.example.zhangliangbao.bean;

public class GenTiaoStatusBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String fofid;
        public String customerid;
        public String isauto;
    }
}
