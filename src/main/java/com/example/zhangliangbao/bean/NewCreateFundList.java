/*
 * Pairs a queryType string with a list of Fund entries, each a fundId and fofRatio string;
 * NewCreateFof reuses the nested Fund type.
 */
package com.example.zhangliangbao.bean;

import java.util.ArrayList;
import java.util.List;

public class NewCreateFundList {
    private String queryType;

    /**
     * Starts as an empty list rather than null; the getter returns the live list, not a copy.
     */
    private List<Fund> fofFundList = new ArrayList<>();

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public List<Fund> getFofFundList() {
        return fofFundList;
    }

    public void setFofFundList(List<Fund> fofFundList) {
        this.fofFundList = fofFundList;
    }

    /**
     * Static, so a Fund can be created without any NewCreateFundList instance.
     */
    public static class Fund {
        private String fundId;
        private String fofRatio;

        public String getFofRatio() {
            return fofRatio;
        }

        public void setFofRatio(String fofRatio) {
            this.fofRatio = fofRatio;
        }

        public String getFundId() {
            return fundId;
        }

        public void setFundId(String fundId) {
            this.fundId = fundId;
        }
    }
}
