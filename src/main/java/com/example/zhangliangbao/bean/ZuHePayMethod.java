/*
 * Maps the payment choices for a portfolio purchase: a minimum amount, plus one entry per payment
 * method with its card, its limits and a notice. All values are strings, with no parsing or range
 * checks here.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class ZuHePayMethod extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String minAmt;
        public List<PayMethodBean> payMethod;

        public static class PayMethodBean {

            public String custst;
            public String bankno;
            public String clearacct;
            /**
             * Daily, per-payment, minimum and real daily limits are separate strings, and nothing
             * here keeps them consistent with each other.
             */
            public String dayLimit;
            public String maxLimit;
            public String minLimit;
            public String realDayLimit;
            public String custno;

            public String bankName;
            public String payway;
            public String limit;

            public String notice;//附加说明

        }
    }
}
