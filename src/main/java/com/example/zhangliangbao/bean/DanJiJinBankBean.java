/*
 * Public-field record for one payment account option, with no accessors or checks.
 */
package com.example.zhangliangbao.bean;

public class DanJiJinBankBean {

    /**
     * clearAcctAll : fffefef
     * name : 钱袋宝理财金
     * cardCode : null
     * available : 0.01
     * walletPayAvailable : 0.01
     * marketvalue : 0.0
     * bankNo : null
     * bankName : 钱袋宝理财金
     */

    public String clearAcctAll;
    public String name;
    public String cardCode;
    /**
     * available and walletPayAvailable are doubles, while marketvalue and realAvailable stay
     * strings and need parsing before arithmetic.
     */
    public double available;
    public double walletPayAvailable;
    public String marketvalue;
    public String bankNo;
    public String bankName;
    public String bank_id;
    public String custno;
    public String clearacct;
    /**
     * isSelected and isQianBaoBank are not in the sample and start false.
     */
    public boolean isSelected;
    public String miaoShu;
    public String maxLimit;
    public String notice;
    public boolean isQianBaoBank;
    public String realAvailable;

}
