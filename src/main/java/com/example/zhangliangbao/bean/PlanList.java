/*
 * Groups a date string with a list of DetailList rows. Each row holds a fund name, id, subAmt and
 * an operationType code, and getOpeionTypeName turns that code into a display label.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class PlanList {
    private String date;

    private List<DetailList> appList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DetailList> getAppList() {
        return appList;
    }

    public void setAppList(List<DetailList> appList) {
        this.appList = appList;
    }

    /**
     * Non-static inner class, so each DetailList is tied to an enclosing PlanList instance.
     */
    public class DetailList {

        private String fundName;
        private String fundId;
        private String subAmt;
        private String operationType;
        /**
         * Has no setter; it is written only by getOpeionTypeName and keeps the last label it
         * produced.
         */
        private String operationTypeName;

        public String getFundName() {
            return fundName;
        }

        public void setFundName(String fundName) {
            this.fundName = fundName;
        }

        public String getFundId() {
            return fundId;
        }

        public void setFundId(String fundId) {
            this.fundId = fundId;
        }

        public String getOperationType() {
            return operationType;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        /**
         * Each known code (11, 12, 21 and 22) writes its label into operationTypeName before it is
         * returned, so "21" yields the third label. Any other code leaves the field as it was:
         * null on the first call, or the last label mapped earlier. A null operationType makes the
         * String switch throw NullPointerException.
         */
        public String getOpeionTypeName() {
            switch (operationType) {
                case "11":
                    operationTypeName = "发起赎回";
                    break;
                case "12":
                    operationTypeName = "赎回确认";
                    break;
                case "21":
                    operationTypeName = "发起申购";
                    break;
                case "22":
                    operationTypeName = "申购确认";
                    break;
            }

            return operationTypeName;
        }

        public String getSubAmt() {
            return subAmt;
        }

        public void setSubAmt(String subAmt) {
            this.subAmt = subAmt;
        }
    }
}
