/*
 * Shows, hides and checks the soft keyboard through InputMethodManager.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBordOpenUtils {


    /**
     * 打开键盘
     * <p>
     * mEditText
     * context
     */
    public static void openKeybord(EditText mEditText, Context context) {
        // Requests the keyboard for mEditText, then toggles it with SHOW_FORCED as the show flag
        // and HIDE_IMPLICIT_ONLY as the hide flag.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        //强制显示
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        //切换软键盘
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

    }


    /**
     * 隐藏键盘
     * mEditText
     * mContext
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The EditText's window token names the window to hide from; a view not attached to a
        // window has no token and nothing is hidden.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);

    }

    // 判断键盘是否处于显示状态
    public static boolean isSoftInputShow(Activity paramActivity) {

        // True only when the window has a decor view, the input method reports an active view, and
        // the window has a focused view.
        return (paramActivity.getWindow().peekDecorView() != null)
                && (((InputMethodManager) paramActivity
                .getSystemService(Activity.INPUT_METHOD_SERVICE))
                .isActive())
                && (paramActivity.getWindow().getCurrentFocus() != null);

    }















}
