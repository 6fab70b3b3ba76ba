package com.example.zhangliangbao.bean;

public class ZuHeDetailCanBuy extends BaseBean{

    public DataBean data;

    public static class DataBean {
        /**
         * Primitive booleans default to false, so an unset flag means buying is not allowed.
         */
        public boolean fofPlan;//【定投】 true (可买入) false(禁止买入)
        public boolean fof;//【单笔】 true (可买入) false(禁止买入)
    }
}
