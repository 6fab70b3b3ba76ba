/*
 * Extends BaseBean with two public rate groups, hRate and nRate, whose separate nested types hold
 * the same four rate strings.
 */
package com.example.zhangliangbao.bean;

public class GenTiaoRate extends BaseBean {

    public HRateBean hRate;
    public NRateBean nRate;

    public static class NRateBean {
        public String m1rate;
        public String m3rate;
        public String m6rate;
        public String y1rate;
    }

    public static class HRateBean {
        public String m1rate;
        public String m3rate;
        public String m6rate;
        public String y1rate;
    }
}
