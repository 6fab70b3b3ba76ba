/*
 * Holds one fund position and formats some values on the way out. getRatio turns the stored
 * fraction into a two-decimal percent, and the market value, net value and profit getters pass
 * their text through Utils.keepTwoD. Setters store the raw strings unchanged, so each get
 * reformats from the stored text.
 */
package com.example.zhangliangbao.bean;

import com.example.zhangliangbao.global.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class TradeOne {
	private String balance;// 可用份额,
	private String flowProfit;// 累计收益
	private String fundTypeName;// 基金类型,
	private String fundCode;// 基金代码,
	private String fundName;// 基金名称,
	private String fundType;// 基金分类（1货币型，2债券型，3股票型）
	private String ratio;// 持仓比例
	private String marketValue;// 市值
	private String fundNav;// 基金净值
	/**
	 * This field is public and has no accessors, unlike the others, so it is read directly and
	 * returned unformatted.
	 */
	public String yestodayIncome;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getFundTypeName() {
		return fundTypeName;
	}

	public void setFundTypeName(String fundTypeName) {
		this.fundTypeName = fundTypeName;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getFundType() {
		return fundType;
	}

	public void setFundType(String fundType) {
		this.fundType = fundType;
	}

	public String getRatio() {
		// A null ratio throws NullPointerException here, and non-numeric text throws
		// NumberFormatException.
		BigDecimal bigDecimal = new BigDecimal(ratio);
		// The percent format multiplies by 100 and uses the default locale. With HALF_UP and
		// exactly two decimals, "0.12345" becomes 12.35% and "0.5" becomes 50.00%.
		NumberFormat format = NumberFormat.getPercentInstance();
		format.setMaximumFractionDigits(2);
		format.setMinimumFractionDigits(2);
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(bigDecimal);
	}

	public void setRatio(String ratio) {
		this.ratio = ratio;
	}

	public String getMarketValue() {
		return Utils.keepTwoD(marketValue);
	}

	public void setMarketValue(String marketValue) {
		this.marketValue = marketValue;
	}

	public String getFundNav() {
		return Utils.keepTwoD(fundNav);
	}

	public void setFundNav(String fundNav) {
		this.fundNav = fundNav;
	}

	public String getFlowProfit() {
		return Utils.keepTwoD(flowProfit);
	}

	public void setFlowProfit(String flowProfit) {
		this.flowProfit = flowProfit;
	}
}
