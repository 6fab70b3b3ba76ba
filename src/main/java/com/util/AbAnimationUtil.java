/*
 * Starts a full-turn spin of a view about its own centre. The caller picks the speed, the repeat
 * count and the repeat mode.
 */
package com.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AbAnimationUtil {

    /**
     * Spins view around its centre, one turn per durationMillis.
     * repeatCount: Animation.INFINITE (-1) spins until cleared; repeatMode: Animation.RESTART/REVERSE.
     */
    public static void playRotateAnimation(View view, long durationMillis, int repeatCount, int repeatMode) {
        // Pivot values of 0.5 relative to self put the axis at the view's centre whatever its
        // size, and 0 to 360 degrees makes one turn per duration.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(durationMillis);
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(repeatMode);
        // Linear interpolation keeps the speed even, so repeated turns join without slowing at
        // each restart.
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }
}
