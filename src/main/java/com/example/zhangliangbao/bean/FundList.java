/*
 * One row of a fund ranking list, with six string fields whose setters and getters store and
 * return values exactly as given.
 */
package com.example.zhangliangbao.bean;

/**
 * 基金排行榜表单实体类
 *
 */

public class FundList {

    private String fundId;
    private String fundName;
    private String fundTypeName;
    private String nav;//最新净值
    private String sumrate;//累计收益率
    private String dayrate;//日收益率

    /**
     * Returns the stored text unchanged. No percent formatting happens here, unlike the rate
     * getters in HoldFundW.
     */
    public String getSumrate() {
        return sumrate;
    }

    public void setSumrate(String sumrate) {
        this.sumrate = sumrate;
    }

    public String getFundId() {
        return fundId;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundTypeName() {
        return fundTypeName;
    }

    public void setFundTypeName(String fundTypeName) {
        this.fundTypeName = fundTypeName;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getDayrate() {
        return dayrate;
    }

    public void setDayrate(String dayrate) {
        this.dayrate = dayrate;
    }
}
