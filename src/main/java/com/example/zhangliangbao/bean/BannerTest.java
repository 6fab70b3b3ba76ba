/*
 * Banner list response in which each DataBean carries a pic and a url string.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class BannerTest extends BaseBean {


    /**
     * data : [{"pic":"...","url":"..."}]
     * errCode : 0
     * errMsg : null
     */


    public String errCode;
    /**
     * These fields hide BaseBean's same-named ones, and errMsg is an Object here.
     */
    public Object errMsg;
    public List<DataBean> data;

    public static class DataBean {
        public String pic;
        public String url;
    }
}
