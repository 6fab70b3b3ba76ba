// Stand-in for the com.youth.banner library (1.4-style API), written for this project: only the calls the app makes.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one entry of the banner's images list into an ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
