package com.example.zhangliangbao.bean;

/**
 * 一张轮播图: image address and the page it opens
 */
public class Banner {

    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
