/*
 * Holds one fund line of a trade detail as sixteen String fields, each with a plain getter and
 * setter. Nothing is parsed or checked, and an unset field reads as null.
 */
package com.example.zhangliangbao.bean;

public class TradeDetailFundList {
	/**
	 * Three fields form code-and-name pairs: ackst with ackstName, changeIntoAckst with
	 * changeIntoAckstName, and fofapkind with fofapkindName. Each half is set on its own, so
	 * nothing keeps a code matching its name.
	 */
	private String ackst;
	private String ackstName;
	/**
	 * The amount and share fields (allocationAmt, changeIntoAmt, changeIntoShare, subAmt,
	 * transferBeforeAmt) are decimal text and must be parsed before any arithmetic. Adding two of
	 * them with + joins the strings instead, so "1.00" + "2.00" gives "1.002.00".
	 */
	private String allocationAmt;
	private String changeIntoAckst;
	private String changeIntoAckstName;
	private String changeIntoAmt;
	private String changeIntoShare;
	/**
	 * The before and after ratios are separate strings; no code here derives one from the other or
	 * relates them.
	 */
	private String fofAfterRatio;
	private String fofBeforeRatio;
	private String fofapkind;
	private String fofapkindName;
	private String fundId;
	private String fundName;
	private String fundTypeName;
	private String subAmt;
	private String transferBeforeAmt;

	public String getChangeIntoAckst() {
		return changeIntoAckst;
	}

	public void setChangeIntoAckst(String changeIntoAckst) {
		this.changeIntoAckst = changeIntoAckst;
	}

	public String getChangeIntoAckstName() {
		return changeIntoAckstName;
	}

	public void setChangeIntoAckstName(String changeIntoAckstName) {
		this.changeIntoAckstName = changeIntoAckstName;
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

	public String getFundTypeName() {
		return fundTypeName;
	}

	public void setFundTypeName(String fundTypeName) {
		this.fundTypeName = fundTypeName;
	}

	public String getFofBeforeRatio() {
		return fofBeforeRatio;
	}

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

	public String getChangeIntoShare() {
		return changeIntoShare;
	}

	public void setChangeIntoShare(String changeIntoShare) {
		this.changeIntoShare = changeIntoShare;
	}

	public String getChangeIntoAmt() {
		return changeIntoAmt;
	}

	public void setChangeIntoAmt(String changeIntoAmt) {
		this.changeIntoAmt = changeIntoAmt;
	}

	public String getSubAmt() {
		return subAmt;
	}

	public void setSubAmt(String subAmt) {
		this.subAmt = subAmt;
	}

	public String getFofapkind() {
		return fofapkind;
	}

	public void setFofapkind(String fofapkind) {
		this.fofapkind = fofapkind;
	}

	public String getFofapkindName() {
		return fofapkindName;
	}

	public void setFofapkindName(String fofapkindName) {
		this.fofapkindName = fofapkindName;
	}

	public String getAckst() {
		return ackst;
	}

	public void setAckst(String ackst) {
		this.ackst = ackst;
	}

	public String getAckstName() {
		return ackstName;
	}

	public void setAckstName(String ackstName) {
		this.ackstName = ackstName;
	}

}
