/*
 * Response model: data holds a trade list and a separate count. Each TradeListBean is Serializable
 * and stores mostly strings.
 */
package com.example.zhangliangbao.bean;

import java.io.Serializable;
import java.util.List;

public class DanJiJinRecordBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        /**
         * tradeListSize is a field of its own; nothing here ties it to tradeList.size(), so it
         * reflects whatever was received.
         */
        public int tradeListSize;
        public List<TradeListBean> tradeList;

        public static class TradeListBean implements Serializable {

            public String incomeState;
            public String transferDate;
            public String fundName;
            public String subquty;
            public String ofundId;
            /**
             * ackquty and fee are doubles, while subquty, subamt and ackamt are strings.
             */
            public double ackquty;
            public String subamt;
            public String retcode;
            public String clearacct;
            public String bpri;
            public String bankName;
            public String expectedAckDate;
            public String summary;
            public String walletFlag;
            public String bankno;
            public String chargtp;

            public String apkindDisplay;
            public String applyState;
            public String appno;
            public String applyst;
            public String applystName;
            public String ackdtState;
            public String transferState;
            /**
             * Typed Object, so it accepts any JSON shape; callers must check its runtime type
             * before casting.
             */
            public Object payflagName;
            public String fundid;
            public String paywayflag;
            public String ackamt;
            public String queryIncomeDate;
            public String melonmd;
            public String oFundName;
            public String sysdt1;
            public double fee;
            public String ackdt;
            public String apdt1;
            public String systm1;
            public String apkind;
            public String aptm;
            /**
             * whetherCancel is a boolean and whetherCancel2 a string. They are separate fields,
             * and nothing keeps them consistent.
             */
            public boolean whetherCancel;
            public String whetherCancel2;
            public String payflag;
            public String ofundNav;

        }
    }
}
