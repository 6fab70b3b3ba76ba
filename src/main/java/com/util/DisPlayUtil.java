/*
 * Reads the current screen width in pixels from the display metrics of the context's resources.
 */
package com.util;

import android.content.Context;

public class DisPlayUtil {

    /** screen width in pixels */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
