/*
 * Confirmation payload for a rebalancing: a reason, a portfolio id and the chosen funds.
 */
package com.example.zhangliangbao.bean;

import java.util.ArrayList;
import java.util.List;

public class AdjustSure {
    private String transferReason;
    private String fofId;


    /**
     * Initialised empty, so reading it before any set yields an empty list rather than null;
     * setting null replaces that.
     */
    private List<NewCreateFundList.Fund> fofFundList = new ArrayList<>();

    public String getTransferReason() {
        return transferReason;
    }

    public void setTransferReason(String transferReason) {
        this.transferReason = transferReason;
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
