/*
 * Response extending BaseBean whose data is a list of DataBean entries, each a flat set of five
 * public strings read directly, with no accessors or logic.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class MsgBean extends BaseBean {

    /**
     * errorCode : 0
     * data : [{"noticecontent":"基金公告内容","url":"www.baidu.com","publishdate":"2017-01-07","outline":"","abbreviated":""}]
     * eMsg :
     */

    public List<DataBean> data;

    public static class DataBean {
        /**
         * noticecontent : 基金公告内容
         * url : www.baidu.com
         * publishdate : 2017-01-07
         * outline :
         * abbreviated :
         */

        public String noticecontent;
        public String url;
        public String publishdate;
        public String outline;
        public String abbreviated;
    }
}
