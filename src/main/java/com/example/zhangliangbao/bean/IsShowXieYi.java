/*
 * Response extending BaseBean whose data holds an issupport string and a fofs list, both read
 * through public fields.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class IsShowXieYi extends BaseBean {

    /**
     * errorCode : 0
     * data : {"issupport":"0","fofs":["0"]}
     * eMsg :
     */

    public DataBean data;



    public static class DataBean {
        /**
         * issupport : 0
         * fofs : ["0"]
         */

        public String issupport;
        public List<String> fofs;

    }
}
