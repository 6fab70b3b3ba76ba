/*
 * Response model: data carries two totals and fundList. Each fund entry carries many descriptive
 * and numeric fields plus buybank, a list of per-bank entries. Numeric fields mix double, float
 * and String, so the same quantity may need different handling at each level.
 */
package com.example.zhangliangbao.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DanJiJinItemDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public double sumFlowProfit;
        /**
         * usableShare is a double here, a float in FundListBean and a String in BuybankBean.
         * Converting between them can lose precision, since float keeps only about seven
         * significant digits.
         */
        public double usableShare;
        public List<FundListBean> fundList;

        public static class FundListBean {

            public double incomeRate;
            public String fundCode;
            public String fundName;
            public String bankName;
            public String isMonenFund;
            public String yestodayIncome;
            public String weekincomeRate;
            public String bankCardNo;
            public String flowProfit;
            public String shareClass;
            public String melonMethod;
            public float usableShare;
            public String amountOfPeriodicsubs;
            public String melonMethodName;
            public String isWalletFund;
            public float sumofNav;
            public String bankId;
            public String fundNav;
            public double balance;
            public String fundTp;
            public String fundSt;
            public String balancetype;
            public String mininterconvertvol;
            public String marketValue;
            public String pbidQuota;
            public String fundTypeName;
            public String navDate;
            public String dayrate;
            public String fundSumRate;
            /**
             * Declared as ArrayList rather than List, with Serializable entries. FundListBean
             * itself is not Serializable, so only the buybank list can go through Java
             * serialization on its own.
             */
            public ArrayList<BuybankBean> buybank;
            public String iplanst;
            public String risklevel;
            public String risklevelName;
            public String underwayAmount;
            public String saleState;

            /**
             * Primitive boolean, false when never set.
             */
            public boolean convst;



            public static class BuybankBean implements Serializable {

                public String custno;
                public String bankId;
                public String bankName;
                public String melonMethod;
                public String redeemquota;
                public String usableShare;
                public String bankCardNo;


            }
        }
    }
}
