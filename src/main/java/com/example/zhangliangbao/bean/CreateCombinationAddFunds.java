/*
 * Row model for a list that mixes header rows and fund rows, told apart by viewType as its field
 * comment states. Each constructor fixes viewType and sets fofRatio and beforFofRatio together.
 * Afterwards, setFofRatio changes only the working ratio, and beforFofRatio keeps its starting
 * value unless setBeforFofRatio is called.
 */
package com.example.zhangliangbao.bean;

import java.math.BigDecimal;

public class CreateCombinationAddFunds {
    private String fundName;
    private String fundTypeName;
    private String fundId;
    private BigDecimal fofRatio;
    private int viewType;       // 1表示是头部  2表示是基金详情
    private int position;      //基金所在的position
    private BigDecimal beforFofRatio;   //进入该页面
                                      // 基金的初始值

    public BigDecimal getBeforFofRatio() {
        return beforFofRatio;
    }

    public void setBeforFofRatio(BigDecimal beforFofRatio) {
        this.beforFofRatio = beforFofRatio;
    }

    /**
     * Fund row with no prior ratio: both ratios start at zero, each a fresh BigDecimal.
     */
    public CreateCombinationAddFunds(String fundId, String fundName, String fundTypeName) {
        this.fundId = fundId;
        this.fundName = fundName;
        this.fundTypeName = fundTypeName;
        viewType = 2;
        fofRatio = new BigDecimal(0);
        beforFofRatio = new BigDecimal(0);
    }

    /**
     * Header row: takes both ratios as given and leaves fundId and fundName null, so code reading
     * them must check viewType first.
     */
    public CreateCombinationAddFunds(String fundTypeName, BigDecimal fofRatio, BigDecimal beforfofRatio) {
        this.fundTypeName = fundTypeName;
        viewType = 1;
        this.fofRatio = fofRatio;
        this.beforFofRatio = beforfofRatio;
    }

    /**
     * Fund row from a stored fraction: both ratios become the fraction times 100, so "0.25" gives
     * 25.00 (scale 2 from the input plus scale 0). This is the reverse of the division by 100 in
     * CreateCombnationFund.setFofRatio. A non-numeric fofRatio throws NumberFormatException.
     */
    public CreateCombinationAddFunds(String fundId, String fundName, String fundTypeName, String fofRatio) {
        this.fundId = fundId;
        this.fundName = fundName;
        this.fundTypeName = fundTypeName;
        viewType = 2;
        beforFofRatio = new BigDecimal(fofRatio).multiply(new BigDecimal(100));
        this.fofRatio = new BigDecimal(fofRatio).multiply(new BigDecimal(100));
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getFundId() {
        return fundId;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }

    public BigDecimal getFofRatio() {
        return fofRatio;
    }

    public void setFofRatio(BigDecimal fofRatio) {
        this.fofRatio = fofRatio;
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
}
