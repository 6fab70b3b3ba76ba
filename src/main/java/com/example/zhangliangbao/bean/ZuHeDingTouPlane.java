package com.example.zhangliangbao.bean;

import java.io.Serializable;
import java.util.List;

public class ZuHeDingTouPlane extends BaseBean {

    /**
     * data is a list with one entry per plan, unlike sibling responses that hold a single object.
     */
    public List<DataBean> data;

    public static class DataBean implements Serializable{
        public String customerid;//交易账号
        public String planid;//定投计划ID
        public String fofid;//产品代码
        public String fofname;//产品名称
        public String netPoint;//前端显示使用
        public String dayOrder;//请求来源 web、Mccb
        public String bankno;//银行
        public String banknm;//银行
        public String clearacct;//银行卡尾号(****)
        public String appAmt;//投资金额
        public String pcrdate;//起始扣款日期(yyyyMMdd)
        public String byfollow_fofid;//基金ID(目前和fid一致,作为沟通数据的key使用)
        public String orderType;//定投计划扣款状态
        /*停止 0 暂停 1*/
        public String netpoint2;//请求来源 web、Mccb(废弃)
        /**
         * status and lastCapitalStatus are string codes. Compare them as strings against the
         * listed values.
         */
        public String status;//定投状态(-1待提交 0待审核 1确认有效 2计划终止 4系统终止)
        public String lastCapitalStatus;//订单资金状态(0初始 1成功 2失败 3等待)
        public String fromchannel;//订单渠道编号
        public String nextOrderDay;//下次扣款日期
        public String lastupdt;//定投计划最后更新日期(yyyyMMdd)
        public String custno;//客户号
    }
}
