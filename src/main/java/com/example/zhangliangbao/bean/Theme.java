/*
 * Carries one investment theme as strings: its codes, a combined-fund identifier, a recommendation
 * flag, period rates, policy and risk level. It implements Parcelable, so Android can pack it
 * through writeToParcel and rebuild it through CREATOR, which calls the Parcel constructor. That
 * constructor reads the thirteen strings back in exactly the order writeToParcel writes them.
 * Adding, removing or reordering a field in one place but not the other shifts every later value
 * into the wrong field.
 */
package com.example.zhangliangbao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Theme implements Parcelable {

    //主题类别一标识
    private String themeType1;
    //主题类别二标识
    private String themeType2;
    //主题名称
    private String theme;
    //主题标识
    private String themeCode;
    //组合FOF代码
    private String fofId;
    //是否为平台推荐主题
    private String ifRecommend;
    //最近一月百分点收益率
    private String m1rate;
    //最近六月百分点收益率
    private String m6rate;
    //最近一年百分点收益率
    private String y1rate;
    //最近三年百分点收益率
    private String y3rate;
    //今年以来百分点收益率
    private String y0rate;
    //组合策略
    private String fof_policy;
    //风险等级
    private String risk_level;

    /**
     * Leaves every field null. Parcel.writeString accepts null and readString returns it, so a
     * partly filled Theme still survives a parcel round trip.
     */
    public Theme() {
    }

    /**
     * risk_level is declared last and is read and written last in the parcel order as well.
     */
    public String getRisk_level() {
        return risk_level;
    }

    public void setRisk_level(String risk_level) {
        this.risk_level = risk_level;
    }

    /**
     * Reads in the same sequence writeToParcel writes, which is also the declaration order, so all
     * three must stay aligned.
     */
    protected Theme(Parcel in) {
        themeType1 = in.readString();
        themeType2 = in.readString();
        theme = in.readString();
        themeCode = in.readString();
        fofId = in.readString();
        ifRecommend = in.readString();
        m1rate = in.readString();
        m6rate = in.readString();
        y1rate = in.readString();
        y3rate = in.readString();
        y0rate = in.readString();
        fof_policy = in.readString();
        risk_level = in.readString();
    }

    public String getThemeType1() {
        return themeType1;
    }
    public void setThemeType1(String themeType1) {
        this.themeType1 = themeType1;
    }
    public String getThemeType2() {
        return themeType2;
    }
    public void setThemeType2(String themeType2) {
        this.themeType2 = themeType2;
    }
    public String getTheme() {
        return theme;
    }
    public void setTheme(String theme) {
        this.theme = theme;
    }
    public String getThemeCode() {
        return themeCode;
    }
    public void setThemeCode(String themeCode) {
        this.themeCode = themeCode;
    }
    public String getFofId() {
        return fofId;
    }
    public void setFofId(String fofId) {
        this.fofId = fofId;
    }
    public String getIfRecommend() {
        return ifRecommend;
    }
    public void setIfRecommend(String ifRecommend) {
        this.ifRecommend = ifRecommend;
    }
    public String getM1rate() {
        return m1rate;
    }
    public void setM1rate(String m1rate) {
        this.m1rate = m1rate;
    }
    public String getM6rate() {
        return m6rate;
    }
    public void setM6rate(String m6rate) {
        this.m6rate = m6rate;
    }
    public String getY1rate() {
        return y1rate;
    }
    public void setY1rate(String y1rate) {
        this.y1rate = y1rate;
    }
    public String getY3rate() {
        return y3rate;
    }
    public void setY3rate(String y3rate) {
        this.y3rate = y3rate;
    }
    public String getY0rate() {
        return y0rate;
    }
    public void setY0rate(String y0rate) {
        this.y0rate = y0rate;
    }
    public String getFof_policy() {
        return fof_policy;
    }
    public void setFof_policy(String fof_policy) {
        this.fof_policy = fof_policy;
    }


    /**
     * Android calls createFromParcel to rebuild a Theme and newArray to size a typed array when
     * Theme values are unparceled in bulk.
     */
    public static final Creator<Theme> CREATOR = new Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel in) {
            return new Theme(in);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };

    /**
     * Zero means the parcel contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field with writeString in the fixed order the Parcel constructor expects; flags
     * is not consulted because only strings are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(themeType1);
        dest.writeString(themeType2);
        dest.writeString(theme);
        dest.writeString(themeCode);
        dest.writeString(fofId);
        dest.writeString(ifRecommend);
        dest.writeString(m1rate);
        dest.writeString(m6rate);
        dest.writeString(y1rate);
        dest.writeString(y3rate);
        dest.writeString(y0rate);
        dest.writeString(fof_policy);
        dest.writeString(risk_level);
    }
}
