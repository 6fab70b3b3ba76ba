/*
 * Maps the data for buying a portfolio. It holds the minimum purchase amount, the product id and
 * name, the wallet used as a balance source, the risk-match result, an auto-buy flag and two lists
 * of bank cards. Bank and wallet card entries have identical fields but are distinct classes, so
 * each list must be read with its own type. All amounts are unparsed strings.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class ZuHeMaiRu  extends BaseBean{

    public DataBean data;

    public static class DataBean {

        public String limitMinAmt;//限制最低购买
        public String fofName;
        public String fofId;
        public WalletBean wallet;//钱包
        public RiskBean risk;//风险
        public String isauto;//是否自动购买（Y、N）
        public List<BankListBean> bankList;
        public List<WalletListBean> walletList;

        public static class WalletBean {

            public String walletPayAvailable;//钱包余额
            public String clearacct;
            public String bankNo;//银行
            public String bankName;
            public String custno;
            public String displayClearacct;
        }

        public static class RiskBean {

            public String fofRiskLevel;//风险等级描述
            public String degreecode;//风险等级编号
            /**
             * A primitive boolean, so it reads false until something sets it.
             */
            public boolean isMatch;
        }

        public static class BankListBean {

            public String bankno;
            public String clearacct;
            public String maxLimit;//一笔限额
            public String bankName;//银行
            public String custno;
            public String notice;//提示
            public String displayClearacct;//银行卡号
        }

        public static class WalletListBean {

            public String bankno;//银行
            public String clearacct;//银行卡号
            public String maxLimit;//一笔限额
            public String bankName;//银行
            public String custno;
            public String notice;//提示
            public String displayClearacct;//银行卡号
        }
    }
}
