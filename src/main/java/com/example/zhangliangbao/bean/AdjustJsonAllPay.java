/*
 * Same request shape as AdjustJsonAl plus a trade password, reusing its inner AdjustJso entries,
 * so ratios travel as given rather than divided by 100.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class AdjustJsonAllPay {
    private List<AdjustJsonAl.AdjustJso> fofFundList;
    private String fofId;
    private String transferReason;
    /**
     * Stored and returned exactly as set, with no transformation in its accessors.
     */
    private String tradePwd;

    public String getTradePwd() {
        return tradePwd;
    }

    public void setTradePwd(String tradePwd) {
        this.tradePwd = tradePwd;
    }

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

    public List<AdjustJsonAl.AdjustJso> getFofFundList() {
        return fofFundList;
    }

    public void setFofFundList(List<AdjustJsonAl.AdjustJso> fofFundList) {
        this.fofFundList = fofFundList;
    }
}
