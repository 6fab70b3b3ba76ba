/*
 * Bundles a portfolio id and reason with AdjustJson entries, whose ratio setters have already
 * turned percent text into fractions.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class AdjustJsonAll {
    /**
     * Null until set, because nothing here creates the list.
     */
    private List<AdjustJson> fofFundList;
    private String fofId;
    private String transferReason;

    public String getFofId() {
        return fofId;
    }

    public void setFofId(String fofId) {
        this.fofId = fofId;
    }

    public String getTransferReason() {
        return transferReason;
    }

    public void setTransferReason(String transferReason) {
        this.transferReason = transferReason;
    }

    public List<AdjustJson> getFofFundList() {
        return fofFundList;
    }

    public void setFofFundList(List<AdjustJson> fofFundList) {
        this.fofFundList = fofFundList;
    }
}
