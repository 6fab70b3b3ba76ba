/*
 * Holds a bank card name, card number, trade detail text and an error flag for one trade entry.
 */
package com.example.zhangliangbao.bean;

public class BankTradeDetail {
    private String bankCardName;
    private String bankCardNo;
    private String tradeDetail;
    private boolean isError;

    public String getBankCardNo() {
        // Returns only the last four characters, so "12345678" gives "5678", while the full number
        // stays in the field. Fewer than four characters throws StringIndexOutOfBoundsException,
        // and null throws NullPointerException.
        return bankCardNo.substring(bankCardNo.length()-4);
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankCardName() {
        return bankCardName;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

    public String getTradeDetail() {
        return tradeDetail;
    }

    public void setTradeDetail(String tradeDetail) {
        this.tradeDetail = tradeDetail;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }
}
