/*
 * Selectable list item with a name, a public isClick flag and a flag string. It is built either
 * empty or with all three values.
 */
package com.example.zhangliangbao.bean;

public class GuoJia_ZhiYeBean {
    public String fundName;
    public boolean isClick; //true代表 选中，false代表未选中
    public String flag;

    public GuoJia_ZhiYeBean(String fundName, boolean isClick, String flag) {
        this.fundName = fundName;
        this.isClick = isClick;
        this.flag = flag;
    }

    public GuoJia_ZhiYeBean() {
    }
}
