package com.example.zhangliangbao.bean;

import java.io.Serializable;

public class ZuHeDingTouPaySuccess extends BaseBean {

    public DataBean data;

    /**
     * DataBean is Serializable and can be passed on without the wrapper.
     */
    public static class DataBean implements Serializable{
        public String planid;//定投计划ID
        public String orderType;//定投计划扣款状态
        public String bankno;//银行简称
        public String clearacct;//银行尾4
        public String status;//定投状态(-1待提交 0待审核 1确认有效 2计划终止 4系统终止)
        public String dayOrder;//请求来源 Web、Mccb 持仓基金全还时传此参数
        public String customerid;//交易账号
        public String fofname;//产品名称
        /**
         * pcrdate and nextOrderDay are separate fields, both kept as received strings.
         */
        public String pcrdate;//下次扣款日期
        public String appAmt;//投资金额
        public String byfollow_fofid;//基金ID
        public String nextOrderDay;//扣款日期
    }
}
