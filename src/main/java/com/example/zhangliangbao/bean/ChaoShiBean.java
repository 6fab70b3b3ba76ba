/*
 * Models a questionnaire whose sample lists eight questions: data.list holds questions, each with
 * a text name and listZi options, and each option has a label and a string point value. It has the
 * same shape as CePingTiMu1, except that question text sits under name rather than fof_name. Each
 * question also carries isShow besides isSelected. The question flags and the option flag are not
 * in the sample JSON. They default to false and hold only UI state set elsewhere.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class ChaoShiBean {

    /**
     * data : {"list":[{"name":"a.您在基金投资中有如下哪方面的损失","listZi":[{"fof_name":"本金损失","point":"4"},{"fof_name":"本年利润损失","point":"3"},{"fof_name":"隔年利润损失","point":"2"},{"fof_name":"3年内利润损失","point":"1"},{"fof_name":"3年以上利润损失","point":"0"}]},{"name":"b.如果您选择的基金跌破您原始中的投资本金您将会选择哪种措施","listZi":[{"fof_name":"批赎","point":"4"},{"fof_name":"根据分析结果调整持有比例","point":"3"},{"fof_name":"调换或者购买其他基金","point":"2"},{"fof_name":"按兵不动","point":"1"},{"fof_name":"接受跌价继续买入更多基金","point":"0"}]},{"name":"c.您的家庭收入状况","listZi":[{"fof_name":"家庭可支配年收入\u201420万以下","point":"0"},{"fof_name":"家庭可支配年收入\u201420-50万","point":"1"},{"fof_name":"家庭可支配年收入\u201450-100万","point":"2"},{"fof_name":"家庭可支配年收入\u2020100-500万","point":"3"},{"fof_name":"家庭可支配年收入\u2020500万以上","point":"4"}]},{"name":"d.您的年龄","listZi":[{"fof_name":"18-25岁","point":"3"},{"fof_name":"26-40岁","point":"4"},{"fof_name":"41-55岁","point":"3"},{"fof_name":"56-65岁","point":"2"},{"fof_name":"大于65岁","point":"1"}]},{"name":"e.您投资经验及投资期限","listZi":[{"fof_name":"3年都以内投资经验","point":"0"},{"fof_name":"3年以上投资经验，但投资期限在1-3年","point":"1"},{"fof_name":"3年以上投资经验，但投资期限在3-5年","point":"2"},{"fof_name":"10年以上投资经验，但投资期限在5年以上","point":"3"},{"fof_name":"10年以上投资经验，但投资期限在10年以上","point":"4"}]},{"name":"f.您的教育背景","listZi":[{"fof_name":"高中及以下","point":"0"},{"fof_name":"大专","point":"1"},{"fof_name":"本科","point":"2"},{"fof_name":"硕士及以上","point":"3"}]},{"name":"g.您对何种类型保本型理财产品感兴趣","listZi":[{"fof_name":"1-3个月","point":"0"},{"fof_name":"4-6\u0026nbsp;个月","point":"1"},{"fof_name":"7-12个月","point":"2"},{"fof_name":"13-36个月","point":"3"},{"fof_name":"3年以上","point":"4"}]},{"name":"h.您对收益有何期望","listZi":[{"fof_name":"0-1.5%","point":"0"},{"fof_name":"1.5-3.5%","point":"1"},{"fof_name":"3.5-5.5%","point":"2"},{"fof_name":"5.5-8%","point":"3"},{"fof_name":"8-10%","point":"4"}]}]}
     */

    public DataBean data;

    /**
     * Wrapper for the "data" object. list has no initializer, so it stays null unless set, and
     * callers must check before iterating.
     */
    public static class DataBean {
        /**
         * list : [{"name":"a.您在基金投资中有如下哪方面的损失","listZi":[{"fof_name":"本金损失","point":"4"},{"fof_name":"本年利润损失","point":"3"},{"fof_name":"隔年利润损失","point":"2"},{"fof_name":"3年内利润损失","point":"1"},{"fof_name":"3年以上利润损失","point":"0"}]},{"name":"b.如果您选择的基金跌破您原始中的投资本金您将会选择哪种措施","listZi":[{"fof_name":"批赎","point":"4"},{"fof_name":"根据分析结果调整持有比例","point":"3"},{"fof_name":"调换或者购买其他基金","point":"2"},{"fof_name":"按兵不动","point":"1"},{"fof_name":"接受跌价继续买入更多基金","point":"0"}]},{"name":"c.您的家庭收入状况","listZi":[{"fof_name":"家庭可支配年收入\u201420万以下","point":"0"},{"fof_name":"家庭可支配年收入\u201420-50万","point":"1"},{"fof_name":"家庭可支配年收入\u201450-100万","point":"2"},{"fof_name":"家庭可支配年收入\u2020100-500万","point":"3"},{"fof_name":"家庭可支配年收入\u2020500万以上","point":"4"}]},{"name":"d.您的年龄","listZi":[{"fof_name":"18-25岁","point":"3"},{"fof_name":"26-40岁","point":"4"},{"fof_name":"41-55岁","point":"3"},{"fof_name":"56-65岁","point":"2"},{"fof_name":"大于65岁","point":"1"}]},{"name":"e.您投资经验及投资期限","listZi":[{"fof_name":"3年都以内投资经验","point":"0"},{"fof_name":"3年以上投资经验，但投资期限在1-3年","point":"1"},{"fof_name":"3年以上投资经验，但投资期限在3-5年","point":"2"},{"fof_name":"10年以上投资经验，但投资期限在5年以上","point":"3"},{"fof_name":"10年以上投资经验，但投资期限在10年以上","point":"4"}]},{"name":"f.您的教育背景","listZi":[{"fof_name":"高中及以下","point":"0"},{"fof_name":"大专","point":"1"},{"fof_name":"本科","point":"2"},{"fof_name":"硕士及以上","point":"3"}]},{"name":"g.您对何种类型保本型理财产品感兴趣","listZi":[{"fof_name":"1-3个月","point":"0"},{"fof_name":"4-6\u0026nbsp;个月","point":"1"},{"fof_name":"7-12个月","point":"2"},{"fof_name":"13-36个月","point":"3"},{"fof_name":"3年以上","point":"4"}]},{"name":"h.您对收益有何期望","listZi":[{"fof_name":"0-1.5%","point":"0"},{"fof_name":"1.5-3.5%","point":"1"},{"fof_name":"3.5-5.5%","point":"2"},{"fof_name":"5.5-8%","point":"3"},{"fof_name":"8-10%","point":"4"}]}]
         */

        public List<ListBean> list;

        public static class ListBean {
            /**
             * name : a.您在基金投资中有如下哪方面的损失
             * listZi : [{"fof_name":"本金损失","point":"4"},{"fof_name":"本年利润损失","point":"3"},{"fof_name":"隔年利润损失","point":"2"},{"fof_name":"3年内利润损失","point":"1"},{"fof_name":"3年以上利润损失","point":"0"}]
             */

            public String name;
            /**
             * Question-level flag kept apart from the option flags. Nothing here derives one from
             * the other; selecting an option does not set the question's isSelected.
             */
            public boolean isSelected;
            /**
             * Second UI flag, independent of isSelected; both start false.
             */
            public boolean isShow;
            /**
             * Option counts vary: in the sample most questions have five options, but f has four.
             */
            public List<ListZiBean> listZi;

            public static class ListZiBean {
                /**
                 * fof_name : 本金损失
                 * point : 4
                 */

                public String fof_name;
                /**
                 * Point is a string, and its direction differs by question in the sample. In a it
                 * falls from 4 on the first option to 0 on the last, and in c it rises from 0 to
                 * 4. In d the second option scores 4 while both ends score lower. Code that sums
                 * answers must parse each string and cannot assume the first option is the lowest.
                 */
                public String point;
                /**
                 * Option-level flag. Nothing here allows only one selected option per question, so
                 * code that sets the flag must enforce that.
                 */
                public boolean isSelected;
            }
        }
    }
}
