/*
 * Request holder pairing a customer number and trade password with the list of funds to buy.
 */
package com.example.zhangliangbao.bean;

import java.util.ArrayList;
import java.util.List;

public class CreatePay {
    private String custNo;
    private String tradePwd;
    /**
     * Starts as an empty ArrayList, so getFofFundList is non-null until setFofFundList replaces
     * it. The getter hands out the live list, so adding to it changes this request.
     */
    private List<CreateCombnationFund> fofFundList = new ArrayList<>();

    public String getTradePwd() {
        return tradePwd;
    }

    public void setTradePwd(String tradePwd) {
        this.tradePwd = tradePwd;
    }

    public List<CreateCombnationFund> getFofFundList() {
        return fofFundList;
    }

    public void setFofFundList(List<CreateCombnationFund> fofFundList) {
        this.fofFundList = fofFundList;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }
}
