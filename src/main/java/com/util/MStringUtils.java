/*
 * Null-tolerant string helpers plus builders that color, resize or make clickable character ranges
 * of a TextView. isNullOrEmpty and nullOrEmptyReg treat null, the empty string and the literal
 * texts "null", "[null]" and "(null)" as empty, and the split, substring and color helpers use the
 * same test. The setTextBuilderAndClick methods store the application context in the static
 * context field, which Clickable reads when it draws, so a Clickable must be drawn only after one
 * of those methods has run.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.util.view.dialog.TongYongDanJieKou;

public class MStringUtils {
    private MStringUtils() {
    }

    public static String[] splitString(String str, String strReg) {
        MLog.e("MStringUtils--splitString:" + str);
        String[] contents;
        // Placeholder input gives a one-element array holding ""; otherwise strReg is a regex, so
        // a dot must be escaped, and trailing empty parts are dropped: "a,b,," split on "," gives
        // ["a", "b"].
        if (isNullOrEmpty(str)) {
            contents = new String[]{""};
        } else {
            contents = str.split(strReg);
        }
        return contents;
    }

    public static String subString(String str, int start) {

        if (isNullOrEmpty(str)) {
            return "";
        }
        // start equal to the length yields "" from substring; a negative start still throws
        // StringIndexOutOfBoundsException.
        if (start > str.length()) {
            return "";
        }


        return str.substring(start);
    }


    public static String subString(String str, int start, int end) {


        if (isNullOrEmpty(str)) {
            return "";
        }
        // Only bounds past the end are caught; a negative start or a start greater than end still
        // makes substring throw.
        if (start > str.length() || end > str.length()) {
            return "";
        }

        return str.substring(start, end);
    }


    public static String zhengFu(String str) {

        String string = "";
        // str must not be null; a leading "-" is kept, text that DoubleUtils.parseDouble reads as
        // 0 is returned as is, and anything else gets a "+", so "12.5" becomes "+12.5".
        if (str.startsWith("-")) {
            string = str;
        } else {
            if (DoubleUtils.parseDouble(str) == 0) {

                string = str;
            } else {
                string = "+" + str;
            }

        }


        return string;

    }


    public static int zhengFu_YanSe(Activity mActivity, String str) {

        int color;
        // Placeholder or zero values get R.color.textcc, a leading "-" gets R.color.green_text and
        // anything else, such as "+1.2", gets R.color.red_text.
        if (isNullOrEmpty(str)) {
            color = mActivity.getResources().getColor(R.color.textcc);
            return color;
        } else {
            if (DoubleUtils.parseDouble(str) == 0) {
                color = mActivity.getResources().getColor(R.color.textcc);

            } else {
                if (str.startsWith("-")) {
                    color = mActivity.getResources().getColor(R.color.green_text);
                } else {
                    color = mActivity.getResources().getColor(R.color.red_text);
                }
            }
        }
        return color;


    }



    /**
     * 判断字符串是否为空
     *
     */
    public static boolean isNullOrEmpty(String str) {
        if (str == null) {
            return true;
        }
        // The checks are case-sensitive and do not trim, so "NULL" and " " count as non-empty.
        if (str.equals("null")) {
            return true;
        }
        if (str.equals("[null]")) {
            return true;
        }
        if (str.isEmpty()) {
            return true;
        }
        if (str.equals("")) {
            return true;
        }
        if (str.equals("(null)")) {
            return true;
        }
        if (TextUtils.isEmpty(str)) {
            return true;
        }

        return false;

    }


    /**
     * Maps the same placeholders as isNullOrEmpty to "" and returns any other string unchanged.
     */
    public static String nullOrEmptyReg(String str) {//null或""
        if (str == null) {
            return "";
        }
        if (str.equals("null")) {
            return "";
        }
        if (str.equals("[null]")) {
            return "";
        }
        if (str.isEmpty()) {
            return "";
        }
        if (str.equals("")) {
            return "";
        }
        if (str.equals("(null)")) {
            return "";
        }
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;

    }


    /**
     * 设置不同颜色
     *
     */
    public static void setTextBuilder(Context context, TextView textView, int a, int b, int color, String string) {
        // a and b give the half-open range [a, b) and must satisfy 0 <= a <= b <= length, or
        // setSpan throws IndexOutOfBoundsException; color is a color resource id resolved through
        // context.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(color));

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the colored
        // range.
        spannableStringBuilder.setSpan(foregroundColorSpan, a, b,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }


    /**
     * 设置不同颜色  设置不同字体大小
     *
     */
    public static void setTextBuilder(Context context, TextView textView, int a, int b, int color, String string, int size) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        //设置绝对大小
        AbsoluteSizeSpan span3 = new AbsoluteSizeSpan(size);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(color));

        spannableStringBuilder.setSpan(foregroundColorSpan, a, b,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // size is in pixels, since the single-argument AbsoluteSizeSpan is used, and it covers the
        // same [a, b) range as the color.
        spannableStringBuilder.setSpan(span3, a, b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableStringBuilder);
    }


    /**
     * Application context shared with Clickable for resolving span colors; each
     * setTextBuilderAndClick call overwrites it, and it stays null until the first call.
     */
    public static Context context;
    //全局单点
    public static void setTextBuilderAndClick(Context context, TextView textView, int a, int b,
                                              final int color, String string, final TongYongDanJieKou jieKou) {
        // The application context is stored instead of the one passed, so the static field holds
        // no activity.
        MStringUtils.context = context.getApplicationContext();

        final SpannableString spannable = new SpannableString(string);
        // A tap on [a, b) calls jieKou.getResult(1, ""); the key is written as text and parsed
        // back to the int 1.
        spannable.setSpan(new Clickable(color, new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                //点击回调
                String key = "1";
                jieKou.getResult(Integer.parseInt(key), "");

            }
        }), a, b, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan; without it
        // onClick never fires.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }


    //全局多点
    public static void setTextBuilderAndClick(Context context, TextView
            textView, int a, int b, int c, int d, int e, int f, final int color, final String string, final TongYongDanJieKou jieKou) {
        MStringUtils.context = context.getApplicationContext();

        final SpannableString spannable = new SpannableString(string);
        // The three ranges [a, b), [c, d) and [e, f) report keys 1, 2 and 3 to the same jieKou,
        // all drawn with the same color.
        spannable.setSpan(new Clickable(color, new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                //点击回调
                String key = "1";
                jieKou.getResult(Integer.parseInt(key), "");

            }
        }), a, b, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new Clickable(color, new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                //点击回调
                String key = "2";
                jieKou.getResult(Integer.parseInt(key), "");

            }
        }), c, d, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new Clickable(color, new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                //点击回调
                String key = "3";
                jieKou.getResult(Integer.parseInt(key), "");

            }
        }), e, f, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }




     //全局双点
    public static void setTextBuilderAndClick(Context context, TextView
            textView, int a, int b, int c, int d,  final int color, final String string, final TongYongDanJieKou jieKou) {
        MStringUtils.context = context.getApplicationContext();

        final SpannableString spannable = new SpannableString(string);
        // Two ranges, [a, b) and [c, d), report keys 1 and 2.
        spannable.setSpan(new Clickable(color, new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                //点击回调
                String key = "1";
                jieKou.getResult(Integer.parseInt(key), "");

            }
        }), a, b, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new Clickable(color, new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                //点击回调
                String key = "2";
                jieKou.getResult(Integer.parseInt(key), "");

            }
        }), c, d, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 自定义点击事件
     *
     *
     */
    public static class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;
        /**
         * colors holds a color resource id, not a packed ARGB value; updateDrawState resolves it.
         */
        int colors;

        public Clickable(int color, View.OnClickListener l) {
            mListener = l;
            colors = color;
        }


        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }


        //可以在这处理颜色，字体等；
        @Override
        public void updateDrawState(TextPaint ds) {
            // After the default link styling, the underline is removed and the color is set from
            // the static context, which throws NullPointerException if no setTextBuilderAndClick
            // call has set it.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(context.getResources().getColor(colors));
            ds.clearShadowLayer();
        }


    }


}
