/*
 * Pairs a display string with a selection flag and a recommendation marker.
 */
package com.example.zhangliangbao.bean;

public class StringBoolean {

    private String string;

    /**
     * The flag can change after construction through setSelect.
     */
    private boolean isSelect;
    //是否是建议风险等级
    private String  isrecommend;

    /**
     * isrecommend is a String rather than a boolean, so callers compare its text.
     */
    public StringBoolean(String string, boolean isSelect, String isrecommend) {
        this.string = string;
        this.isSelect = isSelect;
        this.isrecommend = isrecommend;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(String isrecommend) {
        this.isrecommend = isrecommend;
    }
}
