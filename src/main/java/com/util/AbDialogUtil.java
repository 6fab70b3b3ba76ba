/*
 * Keeps at most one dialog open at a time in a static field. Showing a view first closes any
 * earlier dialog, then wraps the view in a new untitled dialog with a transparent window
 * background.
 */
package com.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Shows one centred dialog holding a given view; removeDialog closes it.
 */
public class AbDialogUtil {

    private static Dialog dialog;

    public static void showDialog(View view) {
        // Dismissing the earlier dialog first means the static field only ever refers to the one
        // on screen.
        removeDialog(view.getContext());
        // A view can have only one parent, so it is detached from its old one before it becomes
        // the dialog's content.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog = new Dialog(view.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public static void removeDialog(Context context) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when the dialog was already dismissed, so a second call does nothing.
            dialog = null;
        }
    }
}
