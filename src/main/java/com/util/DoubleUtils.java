/*
 * Formats and parses decimal and digit strings. The spacing helpers group characters with blanks,
 * and the getRegx methods turn strings or doubles into fixed-decimal text. getTwoDot trims
 * EditText input to two decimals, and the four arithmetic helpers route doubles through
 * BigDecimal. The string formatters first map null, empty, "null", "--" and text flagged by
 * RegCheckUtils.checkZhongWen to zero. They then parse with parseDouble and print zero as a
 * literal string instead of going through DecimalFormat.
 */
package com.util;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;

public class DoubleUtils {

    /** 添加空格 */
    @SuppressWarnings("unused")
    public static String getKongGeString(EditText editText, CharSequence s, int start, int before, int count) {

        String str;
        // Runs only when characters were added (count != 0), so deletions never insert a blank.
        // When the current length is 3, 4, 9 or 14, the text is rewritten with a trailing space
        // and the cursor moved to its end. The method always returns null.
        if (count != 0) {
            if (s.length() == 3) {
                str = s + " ";
                editText.setText(str);
                editText.setSelection(s.length() + 1);
            } else {
                if ((s.length() + 1) % 5 == 0 && s.length() + 1 < 20) {
                    str = s + " ";
                    editText.setText(str);
                    editText.setSelection(s.length() + 1);
                }
            }
        }

        return null;
    }

    /** 添加空格 */
    @SuppressWarnings("unused")
    public static String getKongGeString2(EditText editText, CharSequence s, int start, int before, int count) {

        String str;
        if (count != 0) {
            // Same rule without the special case for length 3: a blank is appended when the length
            // is 4, 9, 14 or 19, and null is returned.
            if ((s.length() + 1) % 5 == 0 && s.length() + 1 < 25) {
                str = s + " ";
                editText.setText(str);
                editText.setSelection(s.length() + 1);
            }
        }

        return null;
    }

    /** 前3个字后加一个空格，之后每隔4个字加一个空格 */
    public static String addKongGeString(String temp) {
        StringBuffer sb = new StringBuffer();
        // Trace for "1234567890": a blank follows index 2 and then every fourth index (6, 10 and
        // so on), giving "123 4567 890". A string ending on one of those indices keeps a trailing
        // blank; "1234567" becomes "123 4567 ".
        for (int i = 0; i < temp.length(); i++) {
            if (i < 2) {
                sb.append(temp.charAt(i));
            } else {
                if (i == 2) {
                    sb.append(temp.charAt(i) + " ");
                } else {
                    if ((i - 2) % 4 == 0) {
                        sb.append(temp.charAt(i) + " ");
                    } else {
                        sb.append(temp.charAt(i));
                    }
                }
            }
        }
        return sb.toString();
    }

     /**
     * String 转Double
     * @param data
     * @return
     */
    public static Double parseDouble(String data) {
        // Any other non-numeric text makes Double.parseDouble throw NumberFormatException.
        if (data == null || TextUtils.isEmpty(data) || "null".equals(data) || "".equals(data) || "--".equals(data) || RegCheckUtils.checkZhongWen(data)) {
            return 0.00;
        } else {
            return Double.parseDouble(data);
        }
    }

    /**
      * 4位小数
      * @param str
      * @return String
      */
    public static String getRegxFor4Dot(String str) {
        Double i;

        if (TextUtils.isEmpty(str) || "null".equals(str) || "".equals(str) || str == null || "--".equals(str) || RegCheckUtils.checkZhongWen(str)) {
            str = "0.0000";
        }
        i = parseDouble(str);
        if (i == 0.0) {
            return "0.0000";
        } else {
            // DecimalFormat rounds half-even, prints at least one integer digit, and takes its
            // separators from the default locale. For example, 3.14159 becomes "3.1416" and 0.5
            // becomes "0.5000".
            DecimalFormat df = new DecimalFormat("####0.0000");
            return String.valueOf(df.format(i));
        }
    }

    /**
     * 5位小数
     * @param str
     * @return String
     */
    public static String getRegxFor5Dot(String str) {
        Double i;

        if (TextUtils.isEmpty(str) || "null".equals(str) || "".equals(str) || str == null || "0".equals(str) || "--".equals(str) || RegCheckUtils.checkZhongWen(str)) {
            str = "0.00000";
        }

        i = parseDouble(str);
        if (i == 0.0) {
            return "0.00000";
        } else {
            DecimalFormat df = new DecimalFormat("####0.00000");
            return String.valueOf(df.format(i));
        }
    }

    /**
     * 2位小数
     * @param str
     * @return String
     */
    public static String getRegxFor2Dot(String str) {
        Double i;

        if (TextUtils.isEmpty(str) || "null".equals(str) || "".equals(str) || str == null || "--".equals(str) || RegCheckUtils.checkZhongWen(str)) {
            // The placeholder has four decimals but only steers the value to zero; the zero branch
            // below returns "0.00".
            str = "0.0000";
        }

        i = parseDouble(str);

        if (i == 0.0) {
            return "0.00";
        } else {
            DecimalFormat df = new DecimalFormat("####0.00");
            return String.valueOf(df.format(i));
        }

    }

    /**
     * 2位小数 逗号
     * @param str
     * @return String
     */
    public static String getRegxFor2Dot3DouHao(String str) {

        Double i;
        String symbol = "";
        if (TextUtils.isEmpty(str) || "null".equals(str) || "".equals(str) || str == null || "0".equals(str) || "--".equals(str) || RegCheckUtils.checkZhongWen(str)) {
            return "0.00";
        }

        MLog.e("计算--getRegxFor2Dot3DouHao--str："+str);
        i = 0.0;
        // A leading "+" is stripped before parsing and put back in front of the formatted text, so
        // "+1234567.891" gives "+1,234,567.89". DecimalFormat keeps a minus sign by itself. A
        // value that parses to zero returns "0.00" without the plus sign.
        if (str.startsWith("+")) {
            symbol = "+";
            i = parseDouble(str.substring(1));
        } else {
            i = parseDouble(str);
        }

        if (i == 0.0) {
            return "0.00";
        } else {
            MLog.e("计算--getRegxFor2Dot3DouHao---："+i);
            DecimalFormat df2 = new DecimalFormat("###,###,###,##0.00");
            if (!TextUtils.isEmpty(symbol)) {
                symbol+=df2.format(i);
                return symbol;
            } else {
                return String.valueOf(df2.format(i));
            }
            
         
        }
    }

    /**
    * 4位小数 传入type实型 利用DecimalFormat方法
    * @param i
    * @return String
    */
    public static String getRegxFor4Dot(Double i) {

        // The Double overloads unbox i for this comparison, so a null argument throws
        // NullPointerException.
        if (i == 0.0) {
            return "0.0000";
        } else {
            DecimalFormat df = new DecimalFormat("####0.0000");
            return String.valueOf(df.format(i));
        }
    }

    /**
     * 2位小数不传入type，返回String型，利用DecimalFormat方法，并去除末尾的0
     * @param i
     * @return String
     */
    public static String getRegxFor2Dot_No0(double i) {

        if (i == 0.0) {
            return "0.00";
        } else {
            // The optional # digits drop trailing zeros: 2.50 gives "2.5", 3.0 gives "3", and
            // 0.125 rounds half-even to "0.12". Only an exact zero gets the padded "0.00".
            DecimalFormat df = new DecimalFormat("####0.##");
            return String.valueOf(df.format(i));
        }
    }

    /**
      * 2位小数 传入type实型 利用DecimalFormat方法
      * @param i
      * @return String
      */
    public static String getRegxFor2Dot(Double i) {

        if (i == 0.0) {
            return "0.00";
        } else {
            DecimalFormat df = new DecimalFormat("####0.00");
            return String.valueOf(df.format(i));
        }
    }

    public static String getRegxFor2Dot3DouHao(Double i) {

        if (i == 0.0) {
            return "0.00";
        } else {
            DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
            return String.valueOf(df.format(i));
        }
    }

    /** EditText输入，小数点后保留2位 */
    public static Editable getTwoDot(Editable tempS) {
        String temp = tempS.toString();

        if (TextUtils.isEmpty(temp)) {
            return tempS;
        }

        int posDot = temp.indexOf(".");
        // Text that starts with a dot is cleared entirely rather than given a leading 0.
        if (posDot == 0) {
            tempS.delete(0, temp.length());
            return tempS;
        }
        // 判断小数点后是否还有小数点,有则删除
        boolean dotRemoved = false;
        // A second dot is handled by removing that dot itself, wherever it was typed.
        for (int i = 0; i < temp.length(); i++) {
            if (String.valueOf(temp.charAt(i)).equals(".")) {
                if (i != posDot) {
                    tempS.delete(i, i + 1);
                    dotRemoved = true;
                    break;
                }
            }
        }
        // After removing a second dot the method returns at once, so the decimal-length trim waits
        // for the next call.
        if (dotRemoved) {
            return tempS;
        } else {
            // 如果不包含小数点
            if (posDot == -1) {
                return tempS;
            }

            // Only the one character right after the second decimal digit is deleted, so "12.345"
            // becomes "12.34" by removing index 5. Text with several extra digits loses one digit
            // per call.
            if (temp.length() - posDot - 1 > 2) {
                tempS.delete(posDot + 3, posDot + 4);
            }

            return tempS;
        }
    }

    /**
    * 减法
    * @param minuend 被减数
    * @param subtrahend  减数
    * @return double difference 差
    */
    public static double parseJianFa(Double minuend, Double subtrahend) {
        // Double.toString gives the short decimal form ("0.1"), not the full binary expansion that
        // new BigDecimal(0.1) would hold. The result is returned as double, which keeps about 15
        // significant digits. Null arguments throw on unboxing.
        BigDecimal bd1 = new BigDecimal(Double.toString(minuend));
        BigDecimal bd2 = new BigDecimal(Double.toString(subtrahend));
        return bd1.subtract(bd2).doubleValue();
    }

    /**
    * 加法
    * @param augend 被加数
    * @param addend  加数
    * @return double sum 和
    */
    public static double parseAdd(Double augend, Double addend) {
        // Going through Double.toString makes 0.1 + 0.2 come out as 0.3, not the
        // 0.30000000000000004 of plain double addition.
        BigDecimal bd1 = new BigDecimal(Double.toString(augend));
        BigDecimal bd2 = new BigDecimal(Double.toString(addend));
        return bd1.add(bd2).doubleValue();
    }

    /**
    * 乘法
    * @param multiplicand 被乘数
     * @param multiplier  乘数
    * @return double product 积
    */
    public static double parseChengFa(Double multiplicand, Double multiplier) {
        // Likewise, 1.1 times 3 gives 3.3 rather than 3.3000000000000003.
        BigDecimal bd1 = new BigDecimal(Double.toString(multiplicand));
        BigDecimal bd2 = new BigDecimal(Double.toString(multiplier));
        return bd1.multiply(bd2).doubleValue();
    }


    /**
    * 除法
    * @param dividend 被除数
	* @param divisor  除数
	* @return double quotient 商
    */
	public static double parseChuFa(Double dividend, Double divisor) {
		// MathContext.DECIMAL64 keeps 16 significant digits with half-even rounding, so 1 / 3
		// gives 0.3333333333333333. A zero divisor still throws ArithmeticException.
		BigDecimal bd1 = new BigDecimal(Double.toString(dividend));
		BigDecimal bd2 = new BigDecimal(Double.toString(divisor));
		// 限定精度，避免除不尽时抛出异常
		return bd1.divide(bd2, MathContext.DECIMAL64).doubleValue();
	}
    
}
