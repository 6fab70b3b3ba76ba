/*
 * Three-level tree of selectable rows: data.list holds ListBean items, each with a name and listZi
 * children, which in turn hold listZiZi children. Every level carries its own isSelected flag,
 * which starts false.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class JingXuanBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String name;
            public boolean isSelected;
            public List<ListZiBean> listZi;

            public static class ListZiBean {
                public String fof_name;
                public boolean isSelected;
                public String point;
                public List<ListZiZiBean> listZiZi;


                public static class ListZiZiBean {
                    public String fof_name;
                    public boolean isSelected;
                    public String point;
                }
            }


        }

    }
}
