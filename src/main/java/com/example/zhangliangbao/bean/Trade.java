/*
 * Carries one transaction record between Android components by implementing Parcelable, with each
 * of its 28 fields held as a String. A Trade is built either from a TradeS through the copy
 * constructor, or from a Parcel through CREATOR, which calls the Parcel constructor. writeToParcel
 * and that constructor must handle the same fields in the same order, because a Parcel stores
 * values by position and not by name. The getters and setters do no conversion.
 */
package com.example.zhangliangbao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The class declares only two constructors and no no-argument one, so every instance comes from a
 * Parcel or a TradeS.
 */
public class Trade implements Parcelable {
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
	 * The three o-prefixed fields are written and read after systm1 in both parcel methods. A new
	 * field must go in at the same position in both methods.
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

	public String getSubquty() {
		return subquty;
	}

	public void setSubquty(String subquty) {
		this.subquty = subquty;
	}

	public String getBpri() {
		return bpri;
	}

	public void setBpri(String bpri) {
		this.bpri = bpri;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getFundid() {
		return fundid;
	}

	public void setFundid(String fundid) {
		this.fundid = fundid;
	}

	public String getAppno() {
		return appno;
	}

	public void setAppno(String appno) {
		this.appno = appno;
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

	public String getClearacct() {
		return clearacct;
	}

	public void setClearacct(String clearacct) {
		this.clearacct = clearacct;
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

	@Override
	public int describeContents() {
		// Zero tells the framework the parcel holds no file descriptors; every field is a string,
		// so the CONTENTS_FILE_DESCRIPTOR flag never applies.
		return 0;
	}// 直接返回0

	/**
	 * Writes the 28 fields in a fixed order and never consults flags. writeString accepts null,
	 * and readString returns it as null, so unset fields come back unset after the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel dest 将数据序列化
		dest.writeString(apkind);
		dest.writeString(applystName);
		dest.writeString(payflagName);
		dest.writeString(bankno);
		dest.writeString(aptm);
		dest.writeString(ackdt);
		dest.writeString(bankName);
		dest.writeString(subamt);
		dest.writeString(fee);
		dest.writeString(payflag);
		dest.writeString(apkindDisplay);
		dest.writeString(apdt1);
		dest.writeString(applyst);
		dest.writeString(sysdt1);
		dest.writeString(clearacct);
		// fundName is written before fundid here, while the copy constructor sets them the other
		// way round. Only the order shared between this method and the Parcel constructor matters.
		dest.writeString(fundName);
		dest.writeString(fundid);
		dest.writeString(chargtp);
		dest.writeString(appno);
		dest.writeString(bpri);
		dest.writeString(ackquty);
		dest.writeString(subquty);
		dest.writeString(systm1);
		dest.writeString(oFundId);
		dest.writeString(oFundName);
		dest.writeString(oFundNav);
		dest.writeString(melonmd);
		dest.writeString(paywayflag);
	}

	/**
	 * Android looks up a public static field named exactly CREATOR when it unparcels a Trade.
	 * Renaming this field or making it non-static stops Trade from being read back.
	 */
	public static final Creator<Trade> CREATOR = new Creator<Trade>() {
		@Override
		public Trade[] newArray(int size) {
			// Returns an array of nulls of the requested size, which the framework uses when it
			// reads arrays of Trade.
			return new Trade[size];
		}

		@Override
		public Trade createFromParcel(Parcel source) {
			// 读取序列化的对象
			return new Trade(source);
		}

	};

	/**
	 * Each readString consumes the next stored value, so one missing or extra read shifts every
	 * later field. For example, dropping the bankName read would put the bank name into subamt and
	 * the amount into fee.
	 */
	public Trade(Parcel in) {
		// 必须按写的顺序读取，因为顺序不改所以不存在乱走的问题
		apkind = in.readString();
		applystName = in.readString();
		payflagName = in.readString();
		bankno = in.readString();
		aptm = in.readString();
		ackdt = in.readString();
		bankName = in.readString();
		subamt = in.readString();
		fee = in.readString();
		payflag = in.readString();
		apkindDisplay = in.readString();
		apdt1 = in.readString();
		applyst = in.readString();
		sysdt1 = in.readString();
		clearacct = in.readString();
		fundName = in.readString();
		fundid = in.readString();
		chargtp = in.readString();
		appno = in.readString();
		bpri = in.readString();
		ackquty = in.readString();
		subquty = in.readString();
		systm1 = in.readString();
		oFundId = in.readString();
		oFundName = in.readString();
		oFundNav = in.readString();
		melonmd = in.readString();
		paywayflag = in.readString();

	}
	
	/**
	 * Copies the 28 values from a TradeS one by one through the setters. A null tradeS throws
	 * NullPointerException at the first getter. A field added to TradeS must be copied here by
	 * hand and also added to both parcel methods.
	 */
	public Trade(TradeS tradeS)
	{
		setApkind(tradeS.getApkind());
		setApplystName(tradeS.getApplystName());
		setPayflagName(tradeS.getPayflagName());
		setBankno(tradeS.getBankno());
		setAptm(tradeS.getAptm());
		setAckdt(tradeS.getAckdt());
		setBankName(tradeS.getBankName());
		setSubamt(tradeS.getSubamt());
		setFee(tradeS.getFee());
		setPayflag(tradeS.getPayflag());
		setApkindDisplay(tradeS.getApkindDisplay());
		setApdt1(tradeS.getApdt1());
		setApplyst(tradeS.getApplyst());
		setSysdt1(tradeS.getSysdt1());
		setClearacct(tradeS.getClearacct());
		// fundid is set before fundName here, unlike the parcel order. Order does not matter in
		// this constructor, because each setter only assigns its own field.
		setFundid(tradeS.getFundid());
		setFundName(tradeS.getFundName());
		setChargtp(tradeS.getChargtp());
		setAppno(tradeS.getAppno());
		setBpri(tradeS.getBpri());
		setAckquty(tradeS.getAckquty());
		setSubquty(tradeS.getSubquty());
		setSystm1(tradeS.getSystm1());
		setoFundId(tradeS.getoFundId());
		setoFundName(tradeS.getoFundName());
		setoFundNav(tradeS.getoFundNav());
		setMelonmd(tradeS.getMelonmd());
		setPaywayflag(tradeS.getPaywayflag());
	}

}
