/*
 * Holds one home-page fund: id, name and summary go through getters and setters, while isspecial
 * and sumrate are public fields accessed directly; isspecial is a String, so the "1" flag is a
 * text value, not a boolean.
 */
package com.example.zhangliangbao.bean;

/**
 * A fund shown on the home page. isspecial "1" opens its topic page.
 */
public class HomeIncomeType {

    public String isspecial;
    public String sumrate;

    private String fid;
    private String name;
    private String summary;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
