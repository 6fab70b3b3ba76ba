/*
 * Holds one wallet transaction for a history list. It covers dates and times, the bank card, the
 * amount, the business kind and status codes with their display names, the fund, and the
 * redemption-mode and transfer-type codes. Some fields are public and read directly, while others
 * sit behind accessors. Every accessor returns or stores its value unchanged, with no format
 * conversion. A transaction can carry a detailList of Bank entries, and the count and list fields
 * at the end hold their values as plain strings.
 */
package com.example.zhangliangbao.bean;

import java.io.Serializable;
import java.util.List;

public class WallteTrade implements Serializable {
	public String transferDate;//日期 MM-dd
	public String incomeDate;//hh:mm:ss
	public String ackDt;//后台自定义日期格式,当年:MM-dd hh:mm:ss; 跨年:yyyy-MM-dd hh:mm:ss
	private String apdt;//申请日期：yyyyMMdd
	/**
	 * aptm is public yet also has accessors, so direct writes and setAptm change the same value.
	 */
	public String aptm;//后台自定义时间格式 applicationSerialno不为空：hhmmss; applicationSerialno为空：yyyyMMdd hhmmss
	public String appNo;
	private String bankNo;
	private String bankName;
	private String clearacct;
	private String subamt;
	private String apkind;//业务代码
	private String apkindDisplay;//业务名称
	private String chkflag;
	private String chkflagName;
	public String applyst2;
	private String applystName;
	private String fundid;
	private String fundName;
	public String cancelflag;
	public String summary;
	public String custNo;//客户号
	public String paywayFlag;//交易模式 1-快速赎回 2-普通赎回 0-无
	public String transferFlag;//转账类型 1-提现 2-充值 3-投资 4-取消订单


	/**
	 * Per-bank breakdown of the transaction. It stays null until setDetailList is called.
	 */
	private List<Bank> detailList;

	public List<Bank> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<Bank> detailList) {
		this.detailList = detailList;
	}

	public String getApdt() {
		return apdt;
	}

	public void setApdt(String apdt) {
		this.apdt = apdt;
	}

	public String getAptm() {
		return aptm;
	}

	public void setAptm(String aptm) {
		this.aptm = aptm;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getClearacct() {
		return clearacct;
	}

	public void setClearacct(String clearacct) {
		this.clearacct = clearacct;
	}

	public String getSubamt() {
		return subamt;
	}

	public void setSubamt(String subamt) {
		this.subamt = subamt;
	}

	public String getApkind() {
		return apkind;
	}

	public void setApkind(String apkind) {
		this.apkind = apkind;
	}

	public String getApkindDisplay() {
		return apkindDisplay;
	}

	public void setApkindDisplay(String apkindDisplay) {
		this.apkindDisplay = apkindDisplay;
	}

	public String getChkflag() {
		return chkflag;
	}

	public void setChkflag(String chkflag) {
		this.chkflag = chkflag;
	}

	public String getChkflagName() {
		return chkflagName;
	}

	public void setChkflagName(String chkflagName) {
		this.chkflagName = chkflagName;
	}

	/**
	 * The accessor pair drops the "2" of the public field it reads and writes, so code using
	 * either name sees the same value.
	 */
	public String getApplyst() {
		return applyst2;
	}

	public void setApplyst(String applyst) {
		this.applyst2 = applyst;
	}

	public String getApplystName() {
		return applystName;
	}

	public void setApplystName(String applystName) {
		this.applystName = applystName;
	}

	public String getFundName() {
		return fundName;
	}

	public String getFundid() {
		return fundid;
	}

	public void setFundid(String fundid) {
		this.fundid = fundid;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	// 新接口字段
	private String cashCount;
	/**
	 * Counts and lists here are all strings. Callers receive the raw text rather than numbers or
	 * parsed items.
	 */
	private String rechargeAndOtherCount;
	private String rechargeAndOtherList;
	private String cashList;

	public String getCashCount() {
		return cashCount;
	}

	public void setCashCount(String cashCount) {
		this.cashCount = cashCount;
	}

	public String getRechargeAndOtherCount() {
		return rechargeAndOtherCount;
	}

	public void setRechargeAndOtherCount(String rechargeAndOtherCount) {
		this.rechargeAndOtherCount = rechargeAndOtherCount;
	}

	public String getRechargeAndOtherList() {
		return rechargeAndOtherList;
	}

	public void setRechargeAndOtherList(String rechargeAndOtherList) {
		this.rechargeAndOtherList = rechargeAndOtherList;
	}

	public String getCashList() {
		return cashList;
	}

	public void setCashList(String cashList) {
		this.cashList = cashList;
	}
}
