package com.example.zhangliangbao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds two lists, fofList and fundList. Every nested type is Serializable, so the whole bean can
 * be serialized.
 */
public class ZiXuanBean extends BaseBean  implements Serializable {

    public DataBean data;

    public static class DataBean  implements Serializable{
        public List<FofListBean> fofList;
        public List<FundListBean> fundList;


        public static class FofListBean implements  Serializable{
            public String fofId;//产品代码
            public String fofName;//产品名称
            public String belongOrg;//所属机构
            public String fofType;//产品类型
            public String fofTypeName;//产品类型名字
            public String whetherSelfBuild;//是否自建（Y是）
            public String runCycle;//运营时长 (自动变成天 月 年)
            public String investorNickname;//投顾
            public String sumrate;//累计收益率
            public String dayrate;//日收益率
            public String m1rate;//近一个月收益率
            public String riskLevel;//风险等级（1:低 2：较低 3.中等 4：较高 5：高）
            public String riskLevelName;//风险等级名称
            public String followAmtLimit;//单买上限，原追加上限
            public String createDate;//创建日期
        }

        public static class FundListBean implements Serializable{
            public String fundId;//基金代码
            public String fundName;//基金名称
            public String fundTypeName;//基金类型名字
            public String nav;//单位净值
            /**
             * When the server omits navDate, sumrate or dayrate, the fields keep their default
             * null.
             */
            public String navDate;//净值日期(无数据时字段不返回)
            public String sumrate;//累计收益率(无数据时字段不返回)
            public String dayrate;//日收益率(无数据时字段不返回)
        }
    }
}
