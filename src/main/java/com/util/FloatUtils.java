/*
 * Formats numeric strings and floats to fixed decimal places, inserts grouping spaces into digit
 * strings, trims EditText input to one dot and two decimals, and does float arithmetic through
 * BigDecimal. Blank, "null" and "--" text is read as zero, and a zero value returns a literal such
 * as "0.00" before any formatter runs. Formatters use DecimalFormat's default HALF_EVEN rounding
 * and the default locale's symbols, so 0.125f becomes "0.12", not "0.13".
 */
package com.util;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;

/**
 * 小数点的要两位的处理工具类
 *
 */
public class FloatUtils {

    //空格分割
    public static String getKongGeString(EditText editText, CharSequence s, int start, int before, int count) {

        // count is read as the number of characters just inserted, so a deletion (count 0) leaves
        // the text unchanged; the method always returns null and works only through editText.
        if (count != 0) {
            if (s.length() == 3) {

                editText.setText(s + " ");
                editText.setSelection(s.length() + 1);
            } else {
                int l = s.length() + 1;
                // A length of 3 always gets a space, as "123" to "123 "; otherwise a space is
                // appended when the length plus one is a multiple of 5 below 20, that is at
                // lengths 4, 9 and 14.
                if (l % 5 == 0 && l < 20) {
                    editText.setText(s + " ");
                    editText.setSelection(l);
                }
            }
        }

        return null;
    }

    //空格分割---4位 20个字符
    public static String getKongGeString2(EditText editText, CharSequence s, int start, int before, int count) {

        if (count != 0) {
            int l = s.length() + 1;
            // A space is appended at lengths 4, 9, 14 and 19, giving groups of four up to 24
            // characters, with the cursor moved to the end.
            if (l % 5 == 0 && l < 25) {
                editText.setText(s + " ");
                editText.setSelection(l);
            }
        }

        return null;
    }

    /**
     * 为电话号码添加空格(方式二)
     * 电话号码
     */
    public static String addKongGeString(String mobile) {
        // mobile must not be null; spaces follow the third character and then every fourth, so
        // "12345678901" gives "123 4567 8901 ", ending with a space because index 10 also meets (i
        // - 2) % 4 == 0.
        StringBuffer spacedMobile = new StringBuffer();
        for (int i = 0; i < mobile.length(); i++) {
            if (i < 2) {
                spacedMobile.append(mobile.charAt(i));
            } else if (i == 2) {
                spacedMobile.append(mobile.charAt(i) + " ");
            } else if ((i - 2) % 4 == 0) {
                spacedMobile.append(mobile.charAt(i) + " ");
            } else {
                spacedMobile.append(mobile.charAt(i));
            }
        }
        return spacedMobile.toString();
    }





    //字符串转float，空值返回0
    public static float parseFloat(String str) {

        MLog.e("计算--parseFloat：" + str);


        // Blank, "null" and "--" give 0; any other non-numeric text makes Float.parseFloat throw
        // NumberFormatException.
        if (TextUtils.isEmpty(str) || "null".equals(str) || "".equals(str) || str == null || "--".equals(str)) {

            return 0f;
        } else

            return Float.parseFloat(str);
    }


    public static String getRegxFor4Dot(float num) {
        if (num == 0) {
            return "0.0000";
        }
        DecimalFormat df = new DecimalFormat("####0.0000");

        return String.valueOf(df.format(num));
    }



    /**
     * 保留5位
     *
     * @param num
     */
    public static String getRegxFor5Dot(String num) {


        // Placeholder text and "0" are swapped for "0.00000", which parses to zero and returns
        // early; other values pass through a float, which keeps about seven significant digits, so
        // long inputs are rounded before formatting.
        if (TextUtils.isEmpty(num) || "null".equals(num) || "".equals(num) || num == null || "0".equals(num) || "--".equals(num)) {

            num = "0.00000";
        }

        float num1 = parseFloat(num);
        if (num1 == 0) {
            return "0.00000";
        }

        DecimalFormat df = new DecimalFormat("####0.00000");


        return String.valueOf(df.format(num1));
    }


    /**
     * 保留4位
     *
     * @param num
     */
    public static String getRegxFor4Dot(String num) {


        if (TextUtils.isEmpty(num) || "null".equals(num) || "".equals(num) || num == null || "0".equals(num) || "--".equals(num)) {

            num = "0.0000";
        }

        float num1 = parseFloat(num);
        if (num1 == 0) {
            return "0.0000";
        }

        DecimalFormat df = new DecimalFormat("####0.0000");


        return String.valueOf(df.format(num1));
    }

    /**
     * 保留2位，四舍
     *
     * @param num
     */
    public static String getRegxFor2Dot(String num) {


        if (TextUtils.isEmpty(num) || "null".equals(num) || "".equals(num) || num == null || "0".equals(num) || "--".equals(num)) {

            return "0.00";
        }
        float num1 = parseFloat(num);
        if (num1 == 0) {
            return "0.00";
        }


        //java 四舍五入
        DecimalFormat df = new DecimalFormat("####0.00");


        return String.valueOf(df.format(num1));
    }


    /**
     * 保留2位，不足2位，补0，四舍
     *
     * @param num
     */
    public static String getRegxFor2Dot(float num) {
        if (num == 0) {
            return "0.00";
        }


        //java 四舍五入
        DecimalFormat df = new DecimalFormat("####0.00");


        return String.valueOf(df.format(num));
    }


    /**
     * 保留2位，不足2位，不补0，四舍
     *
     * @param num
     */
    public static String getRegxFor2Dot_No0(float num) {
        if (num == 0) {
            return "0.00";
        }
        //java 四舍五入
        DecimalFormat df = new DecimalFormat("####0.##");
        return String.valueOf(df.format(num));
    }

    //获取三位一逗号，保留两位小数点。四舍五入。
    public static String getRegxFor2Dot3DouHao(String str) {

        String symbol = "";
        if (TextUtils.isEmpty(str) || "null".equals(str) || "".equals(str) || str == null || "0".equals(str) || "--".equals(str)) {

            return "0.00";
        }

        MLog.e("计算--getRegxFor2Dot3DouHao--str：" + str);
        Double number = 0.0;
        DecimalFormat df = null;

        // A leading "+" is stripped before parsing and put back in front of the formatted result;
        // a "-" stays in the text and DecimalFormat writes it itself.
        if (str.startsWith("+")) {
            number = DoubleUtils.parseDouble(str.substring(1));
            symbol = "+";
        } else {
            number = DoubleUtils.parseDouble(str);

        }

        if (number == 0) {
            return "0.00";
        }

        MLog.e("计算--getRegxFor2Dot3DouHao---：" + number);

        df = new DecimalFormat("###,###,###,##0.00");


        if (!TextUtils.isEmpty(symbol)) {
            return symbol + df.format(number);
        } else {
            return String.valueOf(df.format(number));
        }


    }


    //获取三位一逗号，保留两位小数点。四舍五入。
    public static String getRegxFor2Dot3DouHao(float number) {


        if (number == 0) {
            return "0.00";
        }

        // Groups of three in the integer part and exactly two decimals: 1234567.5f gives
        // "1,234,567.50".
        DecimalFormat df = new DecimalFormat("###,###,###,##0.00");


        return String.valueOf(df.format(number));


    }

    //限制输入：不能以小数点开头，只能有一个小数点，小数点后最多两位
    public static Editable getTwoDot(Editable tempS) {

        // s is a snapshot taken before any edit, so index keeps pointing at the first dot while
        // tempS changes.
        String s = tempS.toString();
        if (TextUtils.isEmpty(s)) {
            return tempS;
        }

        boolean dotRemoved = false;
        int index = s.indexOf(".");

        if (index == 0) {

            // Text starting with a dot, such as ".5", is cleared entirely.
            tempS.delete(0, s.length());
        } else {

            //出现多个小数点时，删除最后输入的字符
            for (int i = s.length() - 1; i >= 0; i--) {

                // The last dot after the first is removed where it stands, one per call; the
                // text watcher's next call removes any other.
                if (String.valueOf(s.charAt(i)).equals(".") && i != index) {


                    tempS.delete(i, i + 1);
                    dotRemoved = true;
                    break;
                }
            }


            //是否包含小数点，若有，只能输入2位小数点
            if (!dotRemoved && index != -1) {


                // More than two digits after the first dot removes only the third decimal: "1.234"
                // has index 1 and three digits after it, so delete(4, 5) leaves "1.23".
                if (s.length() - index - 1 > 2) {

                    tempS.delete(index + 3, index + 4);


                }

            }
        }
        return tempS;

    }


    /**
     * 减法
     */
    public static float parseJianFa(float jianShu, float beiJianShu) {


        // Float.toString gives the shortest decimal for each float, so 0.3f - 0.1f is worked out
        // as 0.3 - 0.1 = 0.2 exactly before floatValue narrows it; NaN or infinite inputs make
        // BigDecimal throw NumberFormatException.
        BigDecimal n1 = new BigDecimal(Float.toString(jianShu));
        BigDecimal n2 = new BigDecimal(Float.toString(beiJianShu));


        return n1.subtract(n2).floatValue();
    }

    /**
     * 加法
     */
    public static float parseAdd(float jianShu, float beiJianShu) {


        BigDecimal n1 = new BigDecimal(Float.toString(jianShu));
        BigDecimal n2 = new BigDecimal(Float.toString(beiJianShu));


        return n1.add(n2).floatValue();
    }

    /**
     * 乘法
     */
    public static float parseChengFa(float jianShu, float beiJianShu) {


        BigDecimal n1 = new BigDecimal(Float.toString(jianShu));
        BigDecimal n2 = new BigDecimal(Float.toString(beiJianShu));


        return n1.multiply(n2).floatValue();
    }


    /**
     * 除法
     */
    public static float parseChuFa(float jianShu, float beiJianShu) {


        // Both BigDecimals are built before the zero check, so NaN or infinite arguments throw
        // even when the divisor is zero.
        BigDecimal n1 = new BigDecimal(Float.toString(jianShu));
        BigDecimal n2 = new BigDecimal(Float.toString(beiJianShu));


        // A zero divisor follows float division; other quotients such as 1/3 are rounded by the
        // MathContext.
        if (beiJianShu == 0) {
            return jianShu / beiJianShu;
        }
        // DECIMAL64 keeps 16 significant digits with HALF_EVEN, so 2 / 3 becomes
        // 0.6666666666666667 and then 0.6666667f.
        return n1.divide(n2, MathContext.DECIMAL64).floatValue();
    }


}
