/*
 * Holds one trade record, mixing public fields with private ones reached through getters and
 * setters, plus a list of per-fund detail rows. Every value is a String. The class and its nested
 * row type implement Serializable, so a record can be written with Java serialization together
 * with its list.
 */
package com.example.zhangliangbao.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping fields changes it, and records serialized before the change can then no longer be read.
 */
public class TradeRecord implements Serializable {
	public String tradeType2;// 201,
	public String fofAckSt2;// 0,
	public String bankName;
	private String tradeType;// 交易类型, 申购
	private String fofName;// 基金名称
	private String fofAckStName;// 状态名称 交易成功
	public String workDate;
	public String systm;// 161859,
	public String summary;
	/**
	 * ArrayList and fofTradeDetailBean are both Serializable, which lets this list be serialized
	 * along with the record. A null list is written and read back as null.
	 */
	public ArrayList<fofTradeDetailBean> fofTradeDetail;
	private String fofId;// 161106
	public String fofAckSt;
	private String createType;// 交易代码 1:申购
	public String payFlag;// 6,
	public String payway;// 申购银行
	public String ackDate;
	private String subQuty;// 申购份额
	public String clearacct;
	public String ifCancel;// false,
	public String foffee;// 系统确认0.00
	private String subAmt;// 交易金额
	private String fofAppNo;
	public String paySt;// 0

	public String getSubQuty() {
		return subQuty;
	}

	public void setSubQuty(String subQuty) {
		this.subQuty = subQuty;
	}

	public String getFofAppNo() {
		return fofAppNo;
	}

	public void setFofAppNo(String fofAppNo) {
		this.fofAppNo = fofAppNo;
	}

	public String getCreateType() {
		return createType;
	}

	public void setCreateType(String createType) {
		this.createType = createType;
	}

	public String getFofId() {
		return fofId;
	}

	public void setFofId(String fofId) {
		this.fofId = fofId;
	}

	public String getWorkDate() {
		return workDate;
	}

	public void setWorkDate(String workDate) {
		this.workDate = workDate;
	}

	public String getSystm() {
		return systm;
	}

	public void setSystm(String systm) {
		this.systm = systm;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getFofAckStName() {
		return fofAckStName;
	}

	public void setFofAckStName(String fofAckStName) {
		this.fofAckStName = fofAckStName;
	}

	public String getFofName() {
		return fofName;
	}

	public void setFofName(String fofName) {
		this.fofName = fofName;
	}

	public String getSubAmt() {
		return subAmt;
	}

	public void setSubAmt(String subAmt) {
		this.subAmt = subAmt;
	}

	/**
	 * Being a static nested class, it serializes without an enclosing TradeRecord instance; a
	 * non-static inner class would pull the outer object in. Its fields are all public text with
	 * no accessors.
	 */
	public static class fofTradeDetailBean implements Serializable {
		public String apkindDisplay;// 交易类型 （申购）
		public String stateInfo;// 状态说明（已支付1.00元）
		public String payway;
		public String subAmt;// 交易金额
		public String ackQuty;// 确认份额
		public String sysDt;// 交易日期
		public String fundName;// 基金名称
		public String subQuty;// 0.00
		public String ackAmt;// 0.00
		public String fundId;// FOF000003
		public String sysTm;// 系统提交时间
	}

}
