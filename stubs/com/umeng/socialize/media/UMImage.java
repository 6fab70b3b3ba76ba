// Plain stand-in for the umeng share service (com.umeng.socialize), written for this project: nothing is shared.
package com.umeng.socialize.media;

import android.content.Context;

/** Image to attach to a share (here a drawable resource). */
public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
