/*
 * Plain holder for one fund a holding can be converted into: id, name, risk level and share class,
 * all Strings behind getters and setters.
 */
package com.example.zhangliangbao.bean;

/**
 * A fund the holding can be converted into; shareClass "0" 前收费, "1" 后收费.
 */
public class QueryConvertFund {

    private String fundId;
    private String fundName;
    private String risklevel;
    /**
     * Share class is text, so the "0" and "1" fee modes are matched as strings; an unset class is
     * null.
     */
    private String shareClass;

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

    public String getRisklevel() {
        return risklevel;
    }

    public void setRisklevel(String risklevel) {
        this.risklevel = risklevel;
    }

    public String getShareClass() {
        return shareClass;
    }

    public void setShareClass(String shareClass) {
        this.shareClass = shareClass;
    }
}
