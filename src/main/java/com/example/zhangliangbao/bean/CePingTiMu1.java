/*
 * Models a questionnaire: data holds a list of questions, and each question holds its answer
 * options with their point values, as the sample JSON shows. The isSelected flags do not appear in
 * the sample. They start false and carry only selection state set by other code.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class CePingTiMu1 {

    /**
     * data : {"list":[{"fof_name":"请选择您希望投资期限为","listZi":[{"fof_name":"1年","point":"0"},{"fof_name":"1-3年","point":"1"},{"fof_name":"3-5年含5年","point":"2"},{"fof_name":"5年以上","point":"3"}]},{"fof_name":"您的教育经历","listZi":[{"fof_name":"初中及以下","point":"0"},{"fof_name":"高中、大专","point":"1"},{"fof_name":"大学本科","point":"2"},{"fof_name":"硕士及以上","point":"3"}]}]}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * list : [{"fof_name":"请选择您希望投资期限为","listZi":[{"fof_name":"1年","point":"0"},{"fof_name":"1-3年","point":"1"},{"fof_name":"3-5年含5年","point":"2"},{"fof_name":"5年以上","point":"3"}]},{"fof_name":"您的教育经历","listZi":[{"fof_name":"初中及以下","point":"0"},{"fof_name":"高中、大专","point":"1"},{"fof_name":"大学本科","point":"2"},{"fof_name":"硕士及以上","point":"3"}]}]
         */

        public List<ListBean> list;

        public static class ListBean {
            /**
             * fof_name : 请选择您希望投资期限为
             * listZi : [{"fof_name":"1年","point":"0"},{"fof_name":"1-3年","point":"1"},{"fof_name":"3-5年含5年","point":"2"},{"fof_name":"5年以上","point":"3"}]
             */

            public String fof_name;
            /**
             * Question-level selection flag, separate from the flags on its options; nothing here
             * keeps the two in step.
             */
            public boolean isSelected;
            public List<ListZiBean> listZi;

            public static class ListZiBean {
                /**
                 * fof_name : 1年
                 * point : 0
                 */

                public String fof_name;
                /**
                 * Point arrives as a string, "0" to "3" in the sample, so code that totals answers
                 * must parse each chosen option.
                 */
                public String point;
                public boolean isSelected;
            }
        }
    }
}
