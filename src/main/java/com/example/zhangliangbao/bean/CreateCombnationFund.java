/*
 * Parcelable carrier for one fund in a combination request: fund id, allocation amount, and a
 * ratio stored as a fraction string. writeToParcel and the Parcel constructor must handle the
 * fields in the same order (fundId, allocationAmt, fofRatio), or values land in the wrong fields.
 */
package com.example.zhangliangbao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class CreateCombnationFund implements Parcelable {
    private String fundId;
    private Double allocationAmt;
    private String fofRatio;

    public CreateCombnationFund() {

    }


    public String getFundId() {
        return fundId;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }

    public Double getAllocationAmt() {
        return allocationAmt;
    }

    public void setAllocationAmt(Double allocationAmt) {
        this.allocationAmt = allocationAmt;
    }

    public String getFofRatio() {
        return fofRatio;
    }

    public void setFofRatio(String fofRatio) {
        // Divides by 100 and keeps the decimal text: "25" becomes "0.25" and "12.5" becomes
        // "0.125". Division by 100 always terminates, so no scale or rounding mode is needed.
        this.fofRatio = new BigDecimal(fofRatio).divide(new BigDecimal(100)).toString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fundId);
        // writeDouble unboxes allocationAmt, so it must be set before parceling; a null Double
        // throws NullPointerException here.
        dest.writeDouble(allocationAmt);
        dest.writeString(fofRatio);
    }

    public CreateCombnationFund(Parcel in) {
        fundId = in.readString();
        allocationAmt = in.readDouble();
        fofRatio = in.readString();
    }

    public static final Creator<CreateCombnationFund> CREATOR = new Creator<CreateCombnationFund>() {
        @Override
        public CreateCombnationFund createFromParcel(Parcel source) {
            return new CreateCombnationFund(source);
        }

        @Override
        public CreateCombnationFund[] newArray(int size) {
            return new CreateCombnationFund[size];
        }
    };
}
