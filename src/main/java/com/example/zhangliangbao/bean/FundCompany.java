/*
 * Company list item with id, name and companyJP strings behind setters and getters, plus a public
 * isSelected flag that reads false until set and is toggled directly.
 */
package com.example.zhangliangbao.bean;

/**
 *      功能：基金公司实体类
 */

public class FundCompany {

    public  boolean isSelected;
    private String companyId;
    private String companyName;
    /**
     * Held apart from companyName; nothing here derives one from the other.
     */
    private String companyJP;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyJP(String companyJP) {
        this.companyJP = companyJP;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyJP() {
        return companyJP;
    }
}
