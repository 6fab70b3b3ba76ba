/*
 * Flat record of one bank card offered for wallet use, holding both the masked and the raw account
 * number as public strings.
 */
package com.example.zhangliangbao.bean;

public class WalletList {

    public String displayClearacct;//	银行账号（加*号）
    public String bankno;//	银行简称
    public String bankName;//	银行名称
    public String custno;
    public String clearacct;

    //一笔限额 和定投日期提示
    public String maxLimit;
}
