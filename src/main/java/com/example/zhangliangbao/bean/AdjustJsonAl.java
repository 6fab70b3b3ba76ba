/*
 * Request body for a rebalancing submission: a portfolio id, a reason and a list of per-fund
 * entries. The entries are the inner AdjustJso type, whose accessors store and return ratio and
 * amount text exactly as given, with no conversion to fractions.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class AdjustJsonAl {

    /**
     * Not initialised, so it stays null until setFofFundList is called.
     */
    private List<AdjustJso> fofFundList;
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

    public List<AdjustJso> getFofFundList() {
        return fofFundList;
    }

    public void setFofFundList(List<AdjustJso> fofFundList) {
        this.fofFundList = fofFundList;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing AdjustJsonAl and is
     * created through one, for example outer.new AdjustJso(); AdjustJsonAllPay reuses this type
     * for its list.
     */
    public class AdjustJso {
        /*产品代码*/
        private String fundId;
        /*调仓前比例*/
        private String fofBeforeRatio;
        /*调仓后比例*/
        private String fofAfterRatio;
        /*调仓前份额*/
        private String transferBeforeAmt;
        /*调仓成功后份额*/
        private String allocationAmt;


        public String getFundId() {
            return fundId;
        }

        public void setFundId(String fundId) {
            this.fundId = fundId;
        }

        public String getFofBeforeRatio() {
            return fofBeforeRatio;
        }

        /**
         * Unlike the AdjustJson setter, the text is stored without dividing by 100.
         */
        public void setFofBeforeRatio(String fofBeforeRatio) {
            this.fofBeforeRatio = fofBeforeRatio;
        }

        public String getFofAfterRatio() {
            return fofAfterRatio;
        }

        public void setFofAfterRatio(String fofAfterRatio) {
            this.fofAfterRatio = fofAfterRatio;
        }

        public String getTransferBeforeAmt() {
            return transferBeforeAmt;
        }

        public void setTransferBeforeAmt(String transferBeforeAmt) {
            this.transferBeforeAmt = transferBeforeAmt;
        }

        public String getAllocationAmt() {
            return allocationAmt;
        }

        public void setAllocationAmt(String allocationAmt) {
            this.allocationAmt = allocationAmt;
        }
    }
}
