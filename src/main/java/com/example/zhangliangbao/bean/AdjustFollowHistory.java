package com.example.zhangliangbao.bean;

/**
 * Body of the follow-adjust history query (sent as JSON).
 */
public class AdjustFollowHistory {

    private String fofId;
    private String queryType;

    public String getFofId() {
        return fofId;
    }

    public void setFofId(String fofId) {
        this.fofId = fofId;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
