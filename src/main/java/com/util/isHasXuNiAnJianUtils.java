/*
 * Reads the platform's boolean resource config_showNavigationBar; a missing resource (id 0) counts
 * as no on-screen navigation bar.
 */
package com.util;

import android.content.Context;
import android.content.res.Resources;

/** 是否有虚拟按键 (on-screen navigation bar) */
public class isHasXuNiAnJianUtils {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }
}
