package com.example.zhangliangbao.bean;

import java.util.List;

/**
 * data is a list, so one response can carry several order lines.
 */
public class CheDanMingXi extends BaseBean {


    /**
     * fundId : 000180
     * fundName : 上投摩根货币B
     * subAmt : 500.00
     * subQuty : 140.76
     * ackdt :
     * ackAmt : 0
     * ackQuty :
     * applySt : 已发送
     * apkindDisplay : 认购
     * payFlag :
     * bpri : 1.0000
     * fee : 0
     */

    public List<DataBean> data;

    public static class DataBean {
        /**
         * Every amount here is a string. In the sample an unconfirmed order (applySt 已发送) has
         * empty ackdt and ackQuty but ackAmt "0", so callers must handle both empty and zero.
         */
        public String fundId;
        public String fundName;
        public String subAmt;
        public String subQuty;
        public String ackdt;
        public String ackAmt;
        public String ackQuty;
        public String applySt;
        public String apkindDisplay;
        public String payFlag;
        public String bpri;
        public String fee;
    }
}
