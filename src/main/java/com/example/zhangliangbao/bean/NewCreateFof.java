/*
 * Holds a name, goal and policy plus a fund list whose elements are NewCreateFundList.Fund pairs
 * of fundId and fofRatio strings.
 */
package com.example.zhangliangbao.bean;

import java.util.ArrayList;
import java.util.List;

public class NewCreateFof {
    private String fofName;
    private String fofGoal;
    private String fofPolicy;
    /**
     * Starts as an empty ArrayList, so the getter returns null only after setFofFundList(null);
     * the getter hands out this same list, so callers can add to it directly.
     */
    private List<NewCreateFundList.Fund> fofFundList = new ArrayList<>();

    public String getFofName() {
        return fofName;
    }

    public void setFofName(String fofName) {
        this.fofName = fofName;
    }

    public String getFofGoal() {
        return fofGoal;
    }

    public void setFofGoal(String fofGoal) {
        this.fofGoal = fofGoal;
    }

    public String getFofPolicy() {
        return fofPolicy;
    }

    public void setFofPolicy(String fofPolicy) {
        this.fofPolicy = fofPolicy;
    }

    public List<NewCreateFundList.Fund> getFofFundList() {
        return fofFundList;
    }

    public void setFofFundList(List<NewCreateFundList.Fund> fofFundList) {
        this.fofFundList = fofFundList;
    }
}
