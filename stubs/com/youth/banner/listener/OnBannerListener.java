// Stand-in for the com.youth.banner library (1.4-style API), written for this project: only the calls the app makes.
package com.youth.banner.listener;

/** Tap on a banner page; position is the index in the images list. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
