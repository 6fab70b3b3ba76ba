// Plain stand-in for the umeng share service (com.umeng.socialize), written for this project: nothing is shared.
package com.umeng.socialize.bean;

/** Share targets the app offers. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE;

    public SnsPlatform toSnsPlatform() {
        SnsPlatform p = new SnsPlatform();
        p.mPlatform = this;
        return p;
    }

    /** Platform record; the app reads only mPlatform. */
    public static class SnsPlatform {
        public SHARE_MEDIA mPlatform;
    }
}
