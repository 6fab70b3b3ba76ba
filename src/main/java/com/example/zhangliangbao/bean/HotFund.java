/*
 * Holds string fields for one fund entry, filled through setters. Most getters return the stored
 * text as set, but three reformat on read. getY1rate renders its value as a two-decimal percentage
 * number, getNav rounds to two decimals, and getPbidQuota rewrites its own field in a two-decimal
 * form every time it is called.
 */
package com.example.zhangliangbao.bean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class HotFund {

    private String fundId;
    private String fundName;
    private String fundTypeName;
    private String canBook;
    private String dayrate;
    private String navDate;
    private String y1rate;
    private String nav;
    private String pbidQuota;//投标限额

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

    public String getCanBook() {
        return canBook;
    }

    public void setCanBook(String canBook) {
        this.canBook = canBook;
    }

    public String getDayrate() {
        return dayrate;
    }

    public void setDayrate(String dayrate) {
        this.dayrate = dayrate;
    }

    public String getNavDate() {
        return navDate;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    /**
     * The percent instance multiplies by 100 and rounds HALF_UP to two places, so "0.12345"
     * becomes "12.35%" and is returned as "12.35". US grouping applies, so "12.3" gives
     * "1,230.00". Null or a single space is replaced by "0.00" in the field itself, and any text
     * that is not a decimal number makes the BigDecimal constructor throw NumberFormatException.
     */
    public String getY1rate() {
        if(y1rate==null||y1rate.equals(" ")){
            y1rate="0.00";
        }
        BigDecimal b = new BigDecimal(y1rate);
        // Uses the US locale, whose pattern ends in the percent sign that the substring below
        // drops.
        NumberFormat percentFormat = NumberFormat.getPercentInstance(Locale.US);
        percentFormat.setMaximumFractionDigits(2);
        percentFormat.setMinimumFractionDigits(2);
        percentFormat.setRoundingMode(
                RoundingMode.HALF_UP);
        String percentText=percentFormat.format(b);
        // drop the trailing percent sign
        return percentFormat.format(b).substring(0,percentText.length()-1);
    }

    public void setY1rate(String y1rate) {
        this.y1rate = y1rate;
    }

    /**
     * Rounds HALF_UP to scale 2, so "0.8655" returns "0.87"; a null nav throws
     * NullPointerException and the field itself is left unchanged.
     */
    public String getNav() {
        return new BigDecimal(nav).setScale(2, RoundingMode.HALF_UP).toString()
                ;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    /**
     * Null is returned as is. Otherwise the text is parsed as a double; if parsing fails the stack
     * trace is printed and 0 is used, giving "0.00". DecimalFormat uses HALF_EVEN rounding and no
     * grouping, so "1234.5" gives "1234.50", and the formatted text replaces the field before it
     * is returned.
     */
    public String getPbidQuota() {

        if (pbidQuota == null) {
            return pbidQuota;
        } else {
            double f = 0;
            try {
                f = Double.parseDouble(this.pbidQuota);

            } catch (Exception e) {
                e.printStackTrace();
            }
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            pbidQuota = decimalFormat.format(f);


            return pbidQuota;
        }
    }

    public void setPbidQuota(String pbidQuota) {
        this.pbidQuota = pbidQuota;
    }
}
