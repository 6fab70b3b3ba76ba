// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written for this project: only the calls the app makes.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called when the user confirms; the indexes of the chosen entry on each level (unused levels are 0). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
