package com.example.zhangliangbao.bean;

import java.util.List;

public class JingZhiOrNianHua extends BaseBean {

    /**
     * errorCode : 0
     * data : [{"fundid":"000024","fundname":"易方达亚洲机会精选美元股票(QDII)","nav":" 0.0512","sumofnav":" 1.0630","dayrate":" 0.98","publishdate":" 2016-12-23"},{"fundid":"005161","fundname":"华夏亚洲机遇精选QDII","nav":" 0.0666","sumofnav":" 1.0180","dayrate":" 0.00","publishdate":" 2016-12-23"}]
     * eMsg :
     */

    public List<DataBean> data;


    /**
     * Sample values start with a space (" 0.0512"), so trim before numeric parsing or comparison.
     */
    public static class DataBean {
        /**
         * fundid : 000024
         * fundname : 易方达亚洲机会精选美元股票(QDII)
         * nav :  0.0512
         * sumofnav :  1.0630
         * dayrate :  0.98
         * publishdate :  2016-12-23
         */

        public String fundid;
        public String fundname;
        public String nav;
        public String sumofnav;
        public String dayrate;
        public String publishdate;
    }
}
