package com.example.zhangliangbao.bean;

/**
 * 绑定的银行卡列表
 */

public class BindBankList{
    /**
     * Field names match the keys in the sample below, including the capital N in bank_Name.
     */
    public String bank_Name;
    public String bank_card_no;
    public String bank_id;
    public String bank_no;
    public String custno;
    /**
     * bank_Name : 民生银行
     * bank_card_no : null
     * bank_id : 3062
     * bank_no :
     * notice : 对不起,该卡是储蓄卡系统目前只支持信用卡
     * maxLimit : 10000万
     * clearacct : 转账出金帐号
     */

    public String notice;
    public String maxLimit;
    public String clearacct;
    public String displayClearacct;

}
