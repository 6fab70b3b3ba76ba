package com.example.zhangliangbao.bean;

public class DanJiJinChongZhi {

    /**
     * id : 000212
     * name : 国泰货币E
     * code : 000212
     * wallte_fundId : 000690
     * wallte_fund_name : 广发钱袋子货币
     * shouYi : 2.2680
     * nianHua : 1.8680
     * maxSell : 2万元
     * isTuiJian : Y
     */

    public String id;
    public String name;
    public String code;
    public String wallte_fundId;
    public String wallte_fund_name;
    public String shouYi;
    public String nianHua;
    /**
     * Free text with units, such as "2万元", not a number.
     */
    public String maxSell;
    /**
     * A string flag, "Y" in the sample, not a boolean.
     */
    public String isTuiJian;
    public boolean isSelected;
}
