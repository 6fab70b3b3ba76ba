/*
 * Holds one fund's dividend info with a list of per-bank entries in BankFenHong. Two getters
 * translate codes instead of returning the stored field: getFundtp maps fundtp to a boolean, and
 * getChargetp maps chargetp to a display label. Their output therefore cannot be fed back into the
 * matching setter.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class FenHong {
    private String  fundId;
    private String  fundName;
    private String  chargetp;
    private String  navDt;
    private String  fundtp;

    /**
     * True only when fundtp is exactly "3"; any other code, including " 3" or "03", gives false.
     * fundtp must be set first, because equals is called on the field and a null field throws
     * NullPointerException.
     */
    public boolean getFundtp() {
        if (fundtp.equals("3")){
            return true;
        }
        return false;
    }

    public void setFundtp(String fundtp) {
        this.fundtp = fundtp;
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


    public String getChargetp() {
        // Only the exact code "B" gives 后收费; every other value, including "b" or an empty string,
        // gives 前收费. chargetp must be non-null, since equals is called on the field.
        if (chargetp.equals("B")){
            return "后收费";
        }else{
            return "前收费";
        }

    }

    public void setChargetp(String chargetp) {
        this.chargetp = chargetp;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getNavDt() {
        return navDt;
    }

    public void setNavDt(String navDt) {
        this.navDt = navDt;
    }

    public List<BankFenHong> getList() {
        return list;
    }

    public void setList(List<BankFenHong> list) {
        this.list = list;
    }

    /**
     * list has no initializer and stays null until setList. getList returns the stored reference,
     * not a copy.
     */
    private List<BankFenHong> list;

    /**
     * Non-static inner class, so every BankFenHong needs an enclosing FenHong instance. It stores
     * all values as strings with plain accessors.
     */
    public class BankFenHong {
        private String bankName;
        private String bankNm;
        private String custno;
        private String bankNo;
        private String ackQuty;
        private String ackAmt;
        private String clearacct;
        private String melonMd;
        private String melonMdName;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCustno() {
            return custno;
        }

        public void setCustno(String custno) {
            this.custno = custno;
        }

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public String getAckQuty() {
            return ackQuty;
        }

        public void setAckQuty(String ackQuty) {
            this.ackQuty = ackQuty;
        }

        public String getBankNm() {
            return bankNm;
        }

        public void setBankNm(String bankNm) {
            this.bankNm = bankNm;
        }

        public String getClearacct() {
            return clearacct;
        }

        public void setClearacct(String clearacct) {
            this.clearacct = clearacct;
        }

        public String getMelonMd() {
            return melonMd;
        }

        public void setMelonMd(String melonMd) {
            this.melonMd = melonMd;
        }

        public String getMelonMdName() {
            return melonMdName;
        }

        public void setMelonMdName(String melonMdName) {
            this.melonMdName = melonMdName;
        }

        public String getAckAmt() {
            return ackAmt;
        }

        public void setAckAmt(String ackAmt) {
            this.ackAmt = ackAmt;
        }
    }
}
