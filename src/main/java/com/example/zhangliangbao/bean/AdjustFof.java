/*
 * Groups a query type and a portfolio id with the list of funds in that portfolio.
 */
package com.example.zhangliangbao.bean;

import java.util.ArrayList;
import java.util.List;

public class AdjustFof {
    private String queryType;
    private String fofId;
    /**
     * Starts as an empty list, so the getter returns a list ready to add to unless the setter is
     * given null.
     */
    private List<NewCreateFundList.Fund> fofFundList = new ArrayList<>();

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getFofId() {
        return fofId;
    }

    public void setFofId(String fofId) {
        this.fofId = fofId;
    }

    public List<NewCreateFundList.Fund> getFofFundList() {
        return fofFundList;
    }

    public void setFofFundList(List<NewCreateFundList.Fund> fofFundList) {
        this.fofFundList = fofFundList;
    }
}
