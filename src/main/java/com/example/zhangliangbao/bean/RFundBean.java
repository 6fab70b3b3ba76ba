/*
 * Public-field holder for a fund row's name, code, date and two return figures, all as strings.
 */
package com.example.zhangliangbao.bean;

public class RFundBean  {
    public String name;
    public String code;
    public String date;
    public String shouyi;
    public String sevenShouyi;

    public RFundBean(String name, String code, String date, String shouyi, String sevenShouyi) {
        this.name = name;
        this.code = code;
        this.date = date;
        this.shouyi = shouyi;
        this.sevenShouyi = sevenShouyi;
    }

    /**
     * Leaves every field null so the values can be assigned directly afterwards.
     */
    public RFundBean() {
    }
}
