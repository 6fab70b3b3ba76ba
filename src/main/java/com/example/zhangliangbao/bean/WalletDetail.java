/*
 * Maps a wallet detail response whose data splits into a fast group and a normal group of the same
 * shape. Each group carries summed amounts, an arrival date and a list of banks, and each bank
 * entry holds its own list of funds. Every value is a public String, so amounts arrive unparsed
 * and callers must convert them before arithmetic. The walletBankList on each fund entry is typed
 * List<?>, so its element type is left open here.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class WalletDetail extends BaseBean {

    public DataBean data;

    /**
     * fast and normal are separate classes despite matching fields, so a field added to one group
     * has to be added to the other by hand.
     */
    public static class DataBean {
        public FastBean fast;
        public NormalBean normal;

        /**
         * The X-suffixed nested classes belong to the fast group. NormalBean below reuses the same
         * names without the suffix.
         */
        public static class FastBean {

            public String arriveDate;
            public String sumMarketvalue;//总市值(可用+不可用)
            public String sumAvailable;//总可用
            public String sumRealAvailable;//总不可用
            public String walletPayAvailable;//	钱包全部基金所有银行可用总余额(银行可用+基金钱包支付可用),区分普通赎回和快速赎回
            public List<WalletBankListBeanX> walletBankList;

            public static class WalletBankListBeanX {

                public String available;//	可用快速
                public String realAvailable;//	不可用
                public String marketvalue;//	总市值
                public String clearacct;
                public String bankNo;//	银行简称
                public String bankName;//	银行名称
                public String maxLimit;//	一笔限额
                public String walletPayAvailable;//	 该银行钱包支付可用余额(基金钱包支付)
                public String notice;//提示
                public String custno;
                public List<WalletFundListBeanX> walletFundList;
                public static class WalletFundListBeanX {

                    public String fundId;//	基金代码
                    public String fundName;//	基金名称
                    public String sumAvailable;//	该产品所有银行钱包可用总金额(银行可用和不可用都支持快速赎回)
                    public String sumWalletPayAvailable;//	该产品所有银行钱包可用总金额(基金钱包支付)
                    public String sumMarketvalue;//	总市值
                    /**
                     * With a wildcard element type, readers can only treat the entries as Object.
                     */
                    public List<?> walletBankList;
                }

            }
        }

        public static class NormalBean {

            public String arriveDate;
            public String sumMarketvalue;
            public String sumAvailable;
            public String sumRealAvailable;
            public String walletPayAvailable;
            public List<WalletBankListBean> walletBankList;

            public static class WalletBankListBean {

                public String available;//	可用
                public String realAvailable;//	不可用
                public String marketvalue;//	总市值
                public String clearacct;
                public String bankNo;//	银行简称
                public String bankName;//	银行名称
                public String maxLimit;//	一笔限额
                public String walletPayAvailable;//	 该银行钱包支付可用余额(基金钱包支付)
                public String notice;//提示
                public String custno;
                public List<WalletFundListBean> walletFundList;

                public static class WalletFundListBean {

                    public String fundId;//	基金代码
                    public String fundName;//	基金名称
                    public String sumAvailable;//	该产品所有银行钱包可用总金额(银行可用和不可用都支持快速赎回)
                    public String sumWalletPayAvailable;//	该产品所有银行钱包可用总金额(基金钱包支付)
                    public String sumMarketvalue;//	总市值
                    /**
                     * Same as in the fast group: the element type is open, and entries come back
                     * as Object.
                     */
                    public List<?> walletBankList;
                }
            }
        }
    }
}
