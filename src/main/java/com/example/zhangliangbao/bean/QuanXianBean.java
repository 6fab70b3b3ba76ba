/*
 * Describes a nested result whose data splits into two groups, normal and fast. Each group carries
 * group totals, an arrival text and a list of banks, and each bank in turn lists its funds. The
 * two groups have the same shape but separate nested classes, so a field added to one side does
 * not appear on the other; only the fast side has isOpenT0. All amounts are kept as strings, like
 * the sample values, so callers convert them before any arithmetic.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class QuanXianBean extends BaseBean {

    /**
     * Single holder through which both groups are reached.
     */
    public DataBean data;

    public static class DataBean {

        /**
         * Each group is read on its own; nothing in this class relates the normal figures to the
         * fast ones.
         */
        public NormalBean normal;
        public FastBean fast;

        /**
         * Group-level totals. The sample shows walletPayAvailable equal to sumAvailable, but the
         * two are stored separately and nothing here keeps them equal.
         */
        public static class NormalBean {
            /**
             * sumAvailable : 2207048.44
             * sumRealAvailable : 338.14
             * arriveDate : 预计17:00前到账
             * sumMarketvalue : 2206710.30
             * walletPayAvailable : 2207048.44
             */

            public String sumAvailable;
            public String sumRealAvailable;
            public String arriveDate;
            public String sumMarketvalue;
            public String walletPayAvailable;
            /**
             * One entry per bank, each with its own limit, notice text and nested fund list.
             */
            public List<WalletBankListBean> walletBankList;

            public static class WalletBankListBean {
                /**
                 * bankNo : 82
                 * realAvailable : 838.14
                 * maxLimit : 50000
                 * notice : 今日可用额度：50000.00
                 * marketvalue : 10838.14
                 * available : 1838.14
                 * bankName : 招商银行
                 * walletPayAvailable : 1838.14
                 */

                public String bankNo;
                public String realAvailable;
                public String maxLimit;
                public String notice;
                public String marketvalue;
                /**
                 * clearacct and custno sit beside the sampled keys although the sample above lists
                 * neither of them.
                 */
                public String clearacct;
                public String available;
                public String bankName;
                public String custno;
                public String walletPayAvailable;
                /**
                 * Funds held under this bank. Their sample shows realAvailable as null while the
                 * other amounts are filled, so that field can be null on its own.
                 */
                public List<WalletFundListBean> walletFundList;

                public static class WalletFundListBean {
                    /**
                     * realAvailable : null
                     * sumWalletPayAvailable : 367.63
                     * sumAvailable : 367.63
                     * sumMarketvalue : 2948.49
                     * fundId : CD000004
                     * walletBankList : []
                     * fundName : 道正基雕投
                     */

                    public String realAvailable;
                    public String sumWalletPayAvailable;
                    public String sumAvailable;
                    public String sumMarketvalue;
                    public String fundId;
                    public String fundName;
                    /**
                     * The wildcard type lets elements be read only as Object; the sample shows
                     * this list empty.
                     */
                    public List<?> walletBankList;
                }
            }
        }

        public static class FastBean {
            /**
             * sumAvailable : 16128541.35
             * sumRealAvailable : 11619597.71
             * arriveDate : 今日17:00前到账
             * sumMarketvalue : 16129457.99
             * walletPayAvailable : 16128541.35
             */

            public String sumAvailable;
            public String sumRealAvailable;
            public String arriveDate;
            public String sumMarketvalue;
            public String walletPayAvailable;
            /**
             * Only the fast group has isOpenT0; the normal group has no matching field.
             */
            public String isOpenT0;
            public List<WalletBankListBeanX> walletBankList;

            /**
             * Same fields as the normal group's WalletBankListBean but a separate class with an X
             * suffix, so instances of the two are not interchangeable.
             */
            public static class WalletBankListBeanX {
                /**
                 * bankNo : 82
                 * realAvailable : 7363857.23
                 * maxLimit : 50000
                 * notice : 今日可用额度：50000.00
                 * marketvalue : 7364773.87
                 * available : 6363857.23
                 * bankName : 招商银行
                 * walletPayAvailable : 6363857.23
                 */

                public String bankNo;
                public String realAvailable;
                public String maxLimit;
                public String notice;
                public String marketvalue;
                public String clearacct;
                public String available;
                public String bankName;
                public String custno;
                public String walletPayAvailable;
                public List<WalletFundListBeanX> walletFundList;

                /**
                 * Mirrors WalletFundListBean field for field, kept as its own type for the fast
                 * group's bank list.
                 */
                public static class WalletFundListBeanX {
                    /**
                     * realAvailable : 5900967.85
                     * sumWalletPayAvailable : 5900967.85
                     * sumAvailable : 5900967.85
                     * sumMarketvalue : 5900967.85
                     * fundId : CC000232
                     * walletBankList : []
                     * fundName : 中证质成长增强
                     */

                    public String realAvailable;
                    public String sumWalletPayAvailable;
                    public String sumAvailable;
                    public String sumMarketvalue;
                    public String fundId;
                    public String fundName;
                    public List<?> walletBankList;
                }
            }
        }
    }
}
