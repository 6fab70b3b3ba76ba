package com.example.zhangliangbao.bean;

public class DanJiJinShuHui {

    /**
     * id : 161725
     * name : 工银瑞信产业债B
     * maxSell : 8325.72
     * isSelected : true
     * minSell : 0.51
     */

    public String id;
    public String name;
    public String custNo;
    /**
     * maxSell and minSell are decimal strings, 8325.72 and 0.51 in the sample.
     */
    public String maxSell;
    public boolean isSelected;
    public String minSell;
}
