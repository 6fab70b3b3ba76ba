/*
 * Holds one advised portfolio as nine string fields, among them fofid, fof_name, navdate, maxdrd
 * and annualized_syl, and moves between Android components as a Parcelable. The parcel constructor
 * and writeToParcel handle the same nine strings in the same order, and the CREATOR rebuilds
 * instances through that constructor. Two getters replace a null maxdrd or annualized_syl with
 * "0".
 */
package com.example.zhangliangbao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Adviser implements Parcelable {

    private String risksugges;
    private String list;
    private String fofid;
    private String fof_name;
    private String navdate;
    private String maxdrd;
    private String annualized_syl;
    private String isrecommend;
    private String risk_level;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing or adding a field in
     * only one of the two shifts every later value into the wrong field.
     */
    protected Adviser(Parcel in) {
        risksugges = in.readString();
        list = in.readString();
        fofid = in.readString();
        fof_name = in.readString();
        navdate = in.readString();
        maxdrd = in.readString();
        annualized_syl = in.readString();
        isrecommend = in.readString();
        risk_level = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel the type; newArray supplies the typed
     * array used when an array of Adviser is unparcelled.
     */
    public static final Creator<Adviser> CREATOR = new Creator<Adviser>() {
        @Override
        public Adviser createFromParcel(Parcel in) {
            return new Adviser(in);
        }

        @Override
        public Adviser[] newArray(int size) {
            return new Adviser[size];
        }
    };

    /**
     * No-argument constructor for building instances with setters, leaving every field null.
     */
    public Adviser() {

    }

    public String getRisksugges() {
        return risksugges;
    }

    public void setRisksugges(String risksugges) {
        this.risksugges = risksugges;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getFofid() {
        return fofid;
    }

    public void setFofid(String fofid) {
        this.fofid = fofid;
    }

    public String getFof_name() {
        return fof_name;
    }

    public void setFof_name(String fof_name) {
        this.fof_name = fof_name;
    }

    public String getNavdate() {
        return navdate;
    }

    public void setNavdate(String navdate) {
        this.navdate = navdate;
    }

    public String getMaxdrd() {
        // Only the getter substitutes "0"; the field stays null, so writeToParcel still writes
        // null and the copy read back behaves the same way.
        if (maxdrd == null) {
            return "0";
        }
        return maxdrd;
    }

    public void setMaxdrd(String maxdrd) {
        this.maxdrd = maxdrd;
    }

    public String getAnnualized_syl() {
        if (annualized_syl == null) {
            return "0";
        }
        return annualized_syl;
    }

    public void setAnnualized_syl(String annualized_syl) {
        this.annualized_syl = annualized_syl;
    }

    public String getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(String isrecommend) {
        this.isrecommend = isrecommend;
    }

    public String getRisk_level() {
        return risk_level;
    }

    public void setRisk_level(String risk_level) {
        this.risk_level = risk_level;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(risksugges);
        dest.writeString(list);
        dest.writeString(fofid);
        dest.writeString(fof_name);
        dest.writeString(navdate);
        dest.writeString(maxdrd);
        dest.writeString(annualized_syl);
        dest.writeString(isrecommend);
        dest.writeString(risk_level);
    }
}
