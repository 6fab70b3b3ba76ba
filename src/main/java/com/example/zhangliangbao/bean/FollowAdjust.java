/*
 * One row type serves both kinds of line in a follow-adjust list, told apart by viewType. The
 * three-argument constructor builds a header row for a fund type and fills its display name and
 * before and after ratios. Fund rows are built with the empty constructor and filled through
 * setters, including setViewType. All ratios stay as text.
 */
package com.example.zhangliangbao.bean;

import com.example.zhangliangbao.global.Utils;

/**
 * One row of a follow-adjust (跟调) list. viewType 1 is a fund type header carrying the type's
 * summed ratios, viewType 2 a fund row. Ratios are fractions as text ("0.25").
 */
public class FollowAdjust {

    private String fundId;
    private String fundName;
    private String fundTp;
    private String fundTypeName;
    private String beforeTransferRatio;
    private String afterTransferRatio;
    private String transferRatio;
    private int viewType;   // 1表示是头部  2表示是基金详情
    private int position;   // 基金在服务器列表中的位置

    /**
     * Leaves viewType at 0, which is neither header nor fund row, so callers must call
     * setViewType(2) for fund rows.
     */
    public FollowAdjust() {
    }

    /** header row of the fund type fundTp */
    public FollowAdjust(String fundTp, String beforeTransferRatio, String afterTransferRatio) {
        this.fundTp = fundTp;
        // The name is whatever Utils.changeFTPtoFTPN returns for fundTp with "型" appended,
        // computed once here; a later setFundTp does not change it.
        this.fundTypeName = Utils.changeFTPtoFTPN(fundTp) + "型";
        this.beforeTransferRatio = beforeTransferRatio;
        this.afterTransferRatio = afterTransferRatio;
        // Header rows leave fundId, fundName, transferRatio and position unset (null or 0).
        viewType = 1;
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

    public String getFundTp() {
        return fundTp;
    }

    public void setFundTp(String fundTp) {
        this.fundTp = fundTp;
    }

    public String getFundTypeName() {
        return fundTypeName;
    }

    public void setFundTypeName(String fundTypeName) {
        this.fundTypeName = fundTypeName;
    }

    public String getBeforeTransferRatio() {
        return beforeTransferRatio;
    }

    public void setBeforeTransferRatio(String beforeTransferRatio) {
        this.beforeTransferRatio = beforeTransferRatio;
    }

    public String getAfterTransferRatio() {
        return afterTransferRatio;
    }

    public void setAfterTransferRatio(String afterTransferRatio) {
        this.afterTransferRatio = afterTransferRatio;
    }

    public String getTransferRatio() {
        return transferRatio;
    }

    public void setTransferRatio(String transferRatio) {
        this.transferRatio = transferRatio;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
