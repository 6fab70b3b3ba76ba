/*
 * Holds one fund's id, name, rates and Y/N flags as strings, and formats the two rates when they
 * are read. The seven-day rate comes back as a percentage with three decimals. The income rate is
 * passed through Utils.formatFourD. Stored values stay as set, except that a null seven-day rate
 * is replaced with "0" by its getter.
 */
package com.example.zhangliangbao.bean;

import com.example.zhangliangbao.global.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class WallteFund implements Serializable {

    private String fundId;
    private String fundName;//基金名称
    private String incomeRate;

    private String isFastRedeem;//是否快速赎回基金(Y/N)

    private String isDefaultFund;//推荐基金(Y/N)


    //新阶梯七日
    private String navdate;
    private String weekincomerate;

    public String getFundId() {
        return fundId;
    }

    /**
     * Writes the same field as setFundId below, so either spelling fills fundId.
     */
    public void setFundid(String fundid) {
        this.fundId = fundid;
    }

    /**
     * Returns the same field as getFundName.
     */
    public String getFundnm() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundName() {
        return fundName;
    }

    //新阶梯七日，按三位小数的百分比显示
    public String getWeekincomerate() {
        // A null rate is written back into the field as "0", so the first read changes the
        // object's state.
        if(weekincomerate == null){
            weekincomerate = "0";
        }
        // The percent format multiplies by 100 and rounds half up to exactly three places, using
        // the default locale's symbols. For example, "0.012345" gives 1.235% and "0.02" gives
        // 2.000%. A non-numeric string makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal bd=new BigDecimal(weekincomerate);
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(3);
        nf.setMinimumFractionDigits(3);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        return nf.format(bd);
    }

    public void setWeekincomerate(String weekincomerate) {
        this.weekincomerate = weekincomerate;
    }

    public String getIncomeRate() {
        // Formats on every read. The raw incomeRate string stays unchanged.
        return Utils.formatFourD(incomeRate);
    }

    public void setIncomeRate(String incomeRate) {
        this.incomeRate = incomeRate;
    }

    public String getIsFastRedeem() {
        return isFastRedeem;
    }

    public void setIsFastRedeem(String isFastRedeem) {
        this.isFastRedeem = isFastRedeem;
    }

    public String getIsDefaultFund() {
        return isDefaultFund;
    }

    public void setIsDefaultFund(String isDefaultFund) {
        this.isDefaultFund = isDefaultFund;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }

    public String getNavdate() {
        return navdate;
    }

    public void setNavdate(String navdate) {
        this.navdate = navdate;
    }
}
