/*
 * Holds one fund's listing data as plain strings: identity, sale and share-class codes, net
 * values, a risk level and a set of period rates. No field is parsed, checked or formatted; each
 * getter returns exactly what its setter stored, so any value that looks numeric must be parsed by
 * whoever reads it.
 */
package com.example.zhangliangbao.bean;

/**
 * There are no field defaults or constructor, so any value never set reads back as null.
 */
public class ThemeFund {
	private String typech;
	private String minBuyMoney;// 120.00,
	private String saleState;// 130,
	private String fundSt;// F,
	private String shareClass;// B,
	/**
	 * The minimum and default amounts are independent text values; nothing here compares one with
	 * the other.
	 */
	private String defaultAmount;// 50.00,
	private String fundName;// 宝鑫70,
	/**
	 * This is a string rather than a boolean, so a check must compare text. Boolean.parseBoolean,
	 * for example, gives false for null and for any value other than a case-insensitive "true".
	 */
	private String isWalletFund;// false,
	/**
	 * The code is kept as text so leading zeros survive. Parsing the sample 000070 as a number
	 * would give 70, which no longer matches the code.
	 */
	private String fundId;// 000070,
	private String fundTp;// 05,
	private String fundTypeName;// 保本型,
	private String nav;// 1.1730,
	private String sumOfNav;// 1.2830,
	private String risk;// R1,
	/**
	 * This and every rate field below are decimal text. Sorting them as strings compares character
	 * by character, so "17.30" sorts before "2.58" although it is larger. Parse them before
	 * comparing.
	 */
	private String dayrate;// 52.15,
	private String m1rate;// 2.58,
	private String m3rate;// 2.82,
	private String m6rate;// 8.36,
	private String y0rate;// 17.30,
	private String y1rate;// 17.30,
	private String y3rate;// 43.71,
	private String y5rate;// 61.13,
	private String sumrate;// 71.61,
	private String d7rate;// 3.49
	

	public String getTypech() {
		return typech;
	}

	public void setTypech(String typech) {
		this.typech = typech;
	}

	public String getMinBuyMoney() {
		return minBuyMoney;
	}

	public void setMinBuyMoney(String minBuyMoney) {
		this.minBuyMoney = minBuyMoney;
	}

	public String getSaleState() {
		return saleState;
	}

	public void setSaleState(String saleState) {
		this.saleState = saleState;
	}

	public String getFundSt() {
		return fundSt;
	}

	public void setFundSt(String fundSt) {
		this.fundSt = fundSt;
	}

	public String getShareClass() {
		return shareClass;
	}

	public void setShareClass(String shareClass) {
		this.shareClass = shareClass;
	}

	public String getDefaultAmount() {
		return defaultAmount;
	}

	public void setDefaultAmount(String defaultAmount) {
		this.defaultAmount = defaultAmount;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getIsWalletFund() {
		return isWalletFund;
	}

	public void setIsWalletFund(String isWalletFund) {
		this.isWalletFund = isWalletFund;
	}

	public String getFundId() {
		return fundId;
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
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

	public String getNav() {
		return nav;
	}

	public void setNav(String nav) {
		this.nav = nav;
	}

	public String getSumOfNav() {
		return sumOfNav;
	}

	public void setSumOfNav(String sumOfNav) {
		this.sumOfNav = sumOfNav;
	}

	public String getRisk() {
		return risk;
	}

	public void setRisk(String risk) {
		this.risk = risk;
	}

	public String getDayrate() {
		return dayrate;
	}

	public void setDayrate(String dayrate) {
		this.dayrate = dayrate;
	}

	public String getM1rate() {
		return m1rate;
	}

	public void setM1rate(String m1rate) {
		this.m1rate = m1rate;
	}

	public String getM3rate() {
		return m3rate;
	}

	public void setM3rate(String m3rate) {
		this.m3rate = m3rate;
	}

	public String getM6rate() {
		return m6rate;
	}

	public void setM6rate(String m6rate) {
		this.m6rate = m6rate;
	}

	public String getY0rate() {
		return y0rate;
	}

	public void setY0rate(String y0rate) {
		this.y0rate = y0rate;
	}

	public String getY1rate() {
		return y1rate;
	}

	public void setY1rate(String y1rate) {
		this.y1rate = y1rate;
	}

	public String getY3rate() {
		return y3rate;
	}

	public void setY3rate(String y3rate) {
		this.y3rate = y3rate;
	}

	public String getY5rate() {
		return y5rate;
	}

	public void setY5rate(String y5rate) {
		this.y5rate = y5rate;
	}

	public String getSumrate() {
		return sumrate;
	}

	public void setSumrate(String sumrate) {
		this.sumrate = sumrate;
	}

	public String getD7rate() {
		return d7rate;
	}

	public void setD7rate(String d7rate) {
		this.d7rate = d7rate;
	}
	
	

}
