package com.example.zhangliangbao.bean;

public class JiaoYiJieGuoBean {

    /**
     * name : 基金赎回
     * time : 2017-01-05 14:05:55
     * status : waitStart
     */

    public String name;
    /**
     * Kept as the raw text shown above, never parsed.
     */
    public String time;
    public String status;
}
