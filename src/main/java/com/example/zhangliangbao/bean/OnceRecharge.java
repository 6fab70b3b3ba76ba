/*
 * Holds a list of day strings, a canReduce flag and two ints; until set, days is null, canReduce
 * is false and norMonth and norYear are 0.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

public class OnceRecharge {

    private List<String> days;
    private boolean canReduce;
    private int norMonth;
    private int norYear;

    public List<String> getDays() {
        return days;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

    public boolean isCanReduce() {
        return canReduce;
    }

    public void setCanReduce(boolean canReduce) {
        this.canReduce = canReduce;
    }

    public int getNorMonth() {
        return norMonth;
    }

    public void setNorMonth(int norMonth) {
        this.norMonth = norMonth;
    }

    public int getNorYear() {
        return norYear;
    }

    public void setNorYear(int norYear) {
        this.norYear = norYear;
    }
}
