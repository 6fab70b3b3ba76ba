/*
 * Plain holder for one fund record. Every private field has a getter and setter that store and
 * return the value unchanged, with no parsing, defaulting or trimming. fundTypeName is the one
 * public field and has no accessor.
 */
package com.example.zhangliangbao.bean;

public class JinXuanFund {


    /**
     * fundid : 005330
     * fundname : 创金合信中证中药等权指数增强基金
     * ftype : 股票型
     * nav : 0.8653
     * m6rate : 1.9854
     * y1rate : 0
     * y3rate : null
     * y0rate : 0
     * setupdate : 2017-04-27
     * orgfeerate : null
     * feerate : null
     * buylimit : null
     * minbuymoney : null
     * salestate : 开放申购
     * fundst : 开放申购
     * iplanst : Y
     * isbuy : N
     * selectedid : S086287800001ZIT
     * navdate : 2017-04-27
     * typech : null
     * buylimitch : null
     */

    private String fundid;
    private String fundname;
    private String ftype;
    /**
     * Kept as raw text; unlike HotFund.getNav, the getter here does no rounding, so "0.8653" comes
     * back as "0.8653".
     */
    private String nav;
    private String m6rate;
    /**
     * Unlike HotFund.getY1rate, no default and no percent formatting apply: null stays null and
     * "0" stays "0".
     */
    private String y1rate;
    private String y3rate;
    private String y0rate;
    /**
     * Dates such as the sample's "2017-04-27" are kept as text and never parsed, so any ordering
     * or comparison has to be done by callers.
     */
    private String setupdate;
    private String orgfeerate;
    private String feerate;
    /**
     * The sample shows this and several other keys as null; since every field is a String, a null
     * simply passes through the getter.
     */
    private String buylimit;
    private String minbuymoney;
    private String salestate;
   /**
    * Public and without getter or setter, so it is read and written directly; it is absent from
    * the sample above and is not tied to ftype or typech in any way.
    */
   public String fundTypeName;
    private String fundst;
    /**
     * Sample values "Y" and "N" are stored as strings rather than booleans, so checks must compare
     * text, and null is possible.
     */
    private String iplanst;
    private String isbuy;
    private String selectedid;
    private String navdate;
    private String typech;
    private String buylimitch;

    public String getFundid() {
        return fundid;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public String getFundname() {
        return fundname;
    }

    public void setFundname(String fundname) {
        this.fundname = fundname;
    }

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    /**
     * Returns the stored text exactly, including any spacing it arrived with.
     */
    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getM6rate() {
        return m6rate;
    }

    public void setM6rate(String m6rate) {
        this.m6rate = m6rate;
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

    public String getY0rate() {
        return y0rate;
    }

    public void setY0rate(String y0rate) {
        this.y0rate = y0rate;
    }

    public String getSetupdate() {
        return setupdate;
    }

    public void setSetupdate(String setupdate) {
        this.setupdate = setupdate;
    }

    public String getOrgfeerate() {
        return orgfeerate;
    }

    public void setOrgfeerate(String orgfeerate) {
        this.orgfeerate = orgfeerate;
    }

    public String getFeerate() {
        return feerate;
    }

    public void setFeerate(String feerate) {
        this.feerate = feerate;
    }

    public String getBuylimit() {
        return buylimit;
    }

    public void setBuylimit(String buylimit) {
        this.buylimit = buylimit;
    }

    public String getMinbuymoney() {
        return minbuymoney;
    }

    public void setMinbuymoney(String minbuymoney) {
        this.minbuymoney = minbuymoney;
    }

    public String getSalestate() {
        return salestate;
    }

    public void setSalestate(String salestate) {
        this.salestate = salestate;
    }

    public String getFundst() {
        return fundst;
    }

    public void setFundst(String fundst) {
        this.fundst = fundst;
    }

    public String getIplanst() {
        return iplanst;
    }

    public void setIplanst(String iplanst) {
        this.iplanst = iplanst;
    }

    public String getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(String isbuy) {
        this.isbuy = isbuy;
    }

    public String getSelectedid() {
        return selectedid;
    }

    public void setSelectedid(String selectedid) {
        this.selectedid = selectedid;
    }

    public String getNavdate() {
        return navdate;
    }

    public void setNavdate(String navdate) {
        this.navdate = navdate;
    }

    public String getTypech() {
        return typech;
    }

    public void setTypech(String typech) {
        this.typech = typech;
    }

    public String getBuylimitch() {
        return buylimitch;
    }

    public void setBuylimitch(String buylimitch) {
        this.buylimitch = buylimitch;
    }
}
