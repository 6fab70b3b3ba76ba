/*
 * Holds one asset entry: its name, an amount kept as text and a ratio.
 */
package com.example.zhangliangbao.bean;

public class Asset {
    private String assetName;
    private String assetAmt;
    /**
     * A float rather than text, unlike the amount, so the ratio is stored with float precision.
     */
    private float assetRatio;

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }


    public void setAssetRatio(float assetRatio) {
        this.assetRatio = assetRatio;
    }

    public float getAssetRatio() {
        return assetRatio;
    }

    public String getAssetAmt() {
        return assetAmt;
    }

    public void setAssetAmt(String assetAmt) {
        this.assetAmt = assetAmt;
    }
}
