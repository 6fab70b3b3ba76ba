/*
 * Holds one group of trade rows: changeBalanceDate and changeBalanceTypeName strings, an expand
 * flag and a list of FundList rows. Setters store values verbatim, so the leading spaces seen in
 * the sample's subAmt and apkindDisplay survive. Nothing converts subAmt to a number or links
 * apkind to apkindDisplay.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class OneFundListTrade {

    /**
     * changeBalanceDate : 2014-12-16
     * fundList : [{"fundId":"000172","subAmt":" 2302.03","fundName":"汇添富大中华股票(QDII)","apkind":"2","apkindDisplay":" 购买"}]
     */

    private String changeBalanceTypeName;

    public String getChangeBalanceTypeName() {
        return changeBalanceTypeName;
    }

    public void setChangeBalanceTypeName(String changeBalanceTypeName) {
        this.changeBalanceTypeName = changeBalanceTypeName;
    }

    private String changeBalanceDate;

    /**
     * Defaults to false and changes only through setExpand; it has no key in the sample.
     */
    private boolean expand;
    /**
     * fundId : 000172
     * subAmt :  2302.03
     * fundName : 汇添富大中华股票(QDII)
     * apkind : 2
     * apkindDisplay :  购买
     */

    private List<FundList> fundList;

    public String getChangeBalanceDate() {
        return changeBalanceDate;
    }

    public void setChangeBalanceDate(String changeBalanceDate) {
        this.changeBalanceDate = changeBalanceDate;
    }

    public boolean isExpand() { return expand; }

    public void setExpand(boolean expand) { this.expand = expand; }

    public List<FundList> getFundList() {
        return fundList;
    }

    public void setFundList(List<FundList> fundList) {
        this.fundList = fundList;
    }

    /**
     * A non-static inner class, so each FundList needs an enclosing OneFundListTrade instance, for
     * example outer.new FundList().
     */
    public class FundList {
        private String fundId;
        private String subAmt;
        private String fundName;
        private String apkind;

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

        public String getSubAmt() {
            return subAmt;
        }

        public void setSubAmt(String subAmt) {
            this.subAmt = subAmt;
        }

        public String getApkind() {
            return apkind;
        }

        public void setApkind(String apkind) {
            this.apkind = apkind;
        }

        /**
         * Returns the stored display text exactly; it is never derived from apkind.
         */
        public String getApkindDisplay() {
            return apkindDisplay;
        }

        public void setApkindDisplay(String apkindDisplay) {
            this.apkindDisplay = apkindDisplay;
        }

        public String getApplyst() {
            return applyst;
        }

        public void setApplyst(String applyst) {
            this.applyst = applyst;
        }

        public String getApplystName() {
            return applystName;
        }

        public void setApplystName(String applystName) {
            this.applystName = applystName;
        }

        /**
         * These three fields are declared after the accessors that use them, which Java allows;
         * they start as null.
         */
        private String apkindDisplay;

        private String applyst;
        private String applystName;
    }
}
