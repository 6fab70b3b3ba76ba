/*
 * Holds the same 28 transaction fields as Trade, each a String with a plain getter and setter, but
 * it is not Parcelable. Trade's copy constructor reads every getter here, so this type is the
 * plain source from which a parcelable Trade is built.
 */
package com.example.zhangliangbao.bean;

/**
 * The class has no constructor of its own, so the default no-argument one applies and every field
 * starts as null until it is set.
 */
public class TradeS {
	private String apkind;// 操作类型编号
	private String applystName;// 操作类型,
	private String payflagName;// 支付状态名称,
	private String bankno;
	private String aptm;// 交易时间,
	private String ackdt;// 延期交易30764
	private String bankName;
	private String subamt;// 金额,
	private String fee;// 交易费,
	private String payflag;// 支付状态编号,
	private String apkindDisplay;// 操作说明
	private String apdt1;// 工作日期,
	private String applyst;// 状态编号
	private String sysdt1;// 系统日期,
	private String clearacct;
	private String fundName;// 基金简称,
	private String fundid;// 基金代码,
	private String appno;
	private String chargtp;// 费用类型
	private String systm1;
	private String subquty;// 申购份额
	private String ackquty;// 已确认份额
	private String bpri;// 基金单位净值

	/**
	 * These fields mirror Trade's fields one to one by name. A field added or renamed here must be
	 * matched in Trade's copy constructor and in both of Trade's parcel methods, or its value is
	 * silently left out of the copy.
	 */
	private String oFundName;
	private String oFundId;
	private String oFundNav;
	private String melonmd;// 摇钱树是否自动赎回
	private String paywayflag;// 支付方式

	public String getPaywayflag() {
		return paywayflag;
	}

	public void setPaywayflag(String paywayflag) {
		this.paywayflag = paywayflag;
	}

	public String getMelonmd() {
		return melonmd;
	}

	public void setMelonmd(String melonmd) {
		this.melonmd = melonmd;
	}

	/**
	 * The getter names keep a lowercase o after get, as in getoFundName. Trade's copy constructor
	 * calls these exact names, so renaming them breaks compilation there.
	 */
	public String getoFundName() {
		return oFundName;
	}

	public void setoFundName(String oFundName) {
		this.oFundName = oFundName;
	}

	public String getoFundId() {
		return oFundId;
	}

	public void setoFundId(String oFundId) {
		this.oFundId = oFundId;
	}

	public String getoFundNav() {
		return oFundNav;
	}

	public void setoFundNav(String oFundNav) {
		this.oFundNav = oFundNav;
	}

	public String getSystm1() {
		return systm1;
	}

	public void setSystm1(String systm1) {
		this.systm1 = systm1;
	}

	public String getBpri() {
		return bpri;
	}

	public void setBpri(String bpri) {
		this.bpri = bpri;
	}

	public String getAppno() {
		return appno;
	}

	public void setAppno(String appno) {
		this.appno = appno;
	}

	public String getAckquty() {
		return ackquty;
	}

	public void setAckquty(String ackquty) {
		this.ackquty = ackquty;
	}

	public void setChargtp(String chargtp) {
		this.chargtp = chargtp;
	}

	public String getChargtp() {
		return chargtp;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	/**
	 * The lowercase id here matches Trade's getFundid and setFundid, while ThemeFund and
	 * TradeDetailFundList spell it fundId. Code that moves values between these classes must use
	 * each class's own spelling.
	 */
	public String getFundid() {
		return fundid;
	}

	public String getSubquty() {
		return subquty;
	}

	public void setSubquty(String subquty) {
		this.subquty = subquty;
	}

	public void setFundid(String fundid) {
		this.fundid = fundid;
	}

	public String getApkind() {
		return apkind;
	}

	public void setApkind(String apkind) {
		this.apkind = apkind;
	}

	public String getApplystName() {
		return applystName;
	}

	public void setApplystName(String applystName) {
		this.applystName = applystName;
	}

	public String getPayflagName() {
		return payflagName;
	}

	public void setPayflagName(String payflagName) {
		this.payflagName = payflagName;
	}

	public String getBankno() {
		return bankno;
	}

	public void setBankno(String bankno) {
		this.bankno = bankno;
	}

	public String getAptm() {
		return aptm;
	}

	public void setAptm(String aptm) {
		this.aptm = aptm;
	}

	public String getAckdt() {
		return ackdt;
	}

	public void setAckdt(String ackdt) {
		this.ackdt = ackdt;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	/**
	 * The amount and fee are text, so any sum needs parsing first: joining "10.00" and "0.50" with
	 * + yields "10.000.50".
	 */
	public String getSubamt() {
		return subamt;
	}

	public void setSubamt(String subamt) {
		this.subamt = subamt;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getPayflag() {
		return payflag;
	}

	public void setPayflag(String payflag) {
		this.payflag = payflag;
	}

	public String getApkindDisplay() {
		return apkindDisplay;
	}

	public void setApkindDisplay(String apkindDisplay) {
		this.apkindDisplay = apkindDisplay;
	}

	public String getApdt1() {
		return apdt1;
	}

	public void setApdt1(String apdt1) {
		this.apdt1 = apdt1;
	}

	public String getApplyst() {
		return applyst;
	}

	public void setApplyst(String applyst) {
		this.applyst = applyst;
	}

	public String getSysdt1() {
		return sysdt1;
	}

	public void setSysdt1(String sysdt1) {
		this.sysdt1 = sysdt1;
	}

	/**
	 * Like every accessor here, this returns the stored reference as is, or null when the field
	 * was never set.
	 */
	public String getClearacct() {
		return clearacct;
	}

	public void setClearacct(String clearacct) {
		this.clearacct = clearacct;
	}

}
