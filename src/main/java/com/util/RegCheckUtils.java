/*
 * Input validators built on java.util.regex. Each method compiles its pattern per call and uses
 * matches(), which must cover the whole string, to check emails, mobile numbers, ID numbers, and
 * character classes with lengths of 6 to 20. CheckPhone returns false for null or empty text; the
 * other checks throw on null. Some checks also log the input and result.
 */
package com.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则检测用户输入规则的帮助类
 *
 *
 */
public class RegCheckUtils {
    /**
     * 邮箱格式是否合法
     *
     * @param string
     * @return
     */
    @SuppressWarnings("UnusedDeclaration")
    public static boolean CheckEmail(String string) {
        // matches() needs the whole string. The name may hold '.' or '-', and the domain may have
        // subdomains. Null throws.
        Pattern pattern = Pattern
                .compile("[\\w.-]+\\@([\\w-]+\\.)+(com|cn|com.cn|net|org|gov|gov.cn|edu|edu.cn)");
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }

    /**
     * 判断是否为正确的手机号
     * @param string
     * @return
     */
    @SuppressWarnings("UnusedDeclaration")
    public static boolean CheckPhone(String string) {
        // Both the input and the match result go to standard output.
        System.out.println("---CheckPhone:"+string);
        if(!TextUtils.isEmpty(string)) {
            // Accepts exactly 11 characters: a leading 1, one character from the second class,
            // then nine digits.
            Pattern pattern = Pattern.compile("^[1][2,3,4,5,6,7,8,9][0-9]{9}$");
            Matcher matcher = pattern.matcher(string);
            System.out.println(matcher.matches()+"---");
            return matcher.matches();
        }
        return false;
    }

    /**
     *
     * @param string
     * @return true则不含有其他符号
     */
    @SuppressWarnings("UnusedDeclaration")
    public static boolean CheckZiMu_ShuZi(String string) {
        // Needs 6 to 20 ASCII letters, digits or underscores, so "abc_12" passes and "abc12"
        // fails.
        Pattern pattern = Pattern.compile("[a-zA-Z0-9_]{6,20}");
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }
    
    /**
     * 字母数字
     * @param string
     * @return true则不含有其他符号
     */
    @SuppressWarnings("UnusedDeclaration")
    public static boolean CheckZiMuAndShuZi(String string) {
    	// The loop also requires at least one digit and one letter, so "______" and "123456" fail
    	// while "abc123" passes; isDigit and isLetter accept non-ASCII too, but the pattern then
    	// rejects those.
    	boolean bool_shuzi=false,bool_zimu=false;
    	for (int i = 0; i < string.length(); i++) {
    		if (Character.isDigit(string.charAt(i)))
    			bool_shuzi = true;
    		if (Character.isLetter(string.charAt(i)))
    			bool_zimu = true;
    	}
    	Pattern pattern = Pattern.compile("[a-zA-Z0-9_]{6,20}");
    	Matcher matcher = pattern.matcher(string);
    	return bool_shuzi&&bool_zimu&&matcher.matches();
    }
    
    /**
     *
     * @param string
     * @return true则不含有其他符号
     */
    @SuppressWarnings("UnusedDeclaration")
    public static boolean CheckShuZi(String string) {
        Pattern pattern = Pattern.compile("[0-9]{6,20}");
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }
    
    /**
     *
     * @param string
     * @return true则不含有其他符号
     */
    @SuppressWarnings("UnusedDeclaration")
    public static boolean CheckShuZi0_(String string) {
        // The star allows zero digits, so "" returns true.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }
    
    /**
     *
     * @param string 数字和.
     * @return true则不含有其他符号
     */
    @SuppressWarnings("UnusedDeclaration")
    public static boolean CheckShuZiAndDot(String string) {
        Pattern pattern = Pattern.compile("[0-9.]{6,20}");
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }
    
    /**
     *
     * @param string
     * @return true则只含有中文和英文字母
     */
    @SuppressWarnings("UnusedDeclaration")
    public static boolean checkZhongWenAndYingWen(String string) {
        // Needs one or more characters, each a CJK ideograph from U+4E00 to U+9FA5 or an ASCII
        // letter; digits, spaces and the empty string fail.
        String regex="^[\u4e00-\u9fa5A-Za-z]+$"; 
    	Pattern pattern = Pattern.compile(regex);
    	Matcher matcher = pattern.matcher(string);
    	boolean bool=matcher.matches();
    	MLog.e("正则--checkZhongWenAndYingWen--String:" + string+",是否匹配："+bool);
        return bool;
    }
    
    /**
     *
     * @param string
     * @return true则含有中文
     */
    @SuppressWarnings("UnusedDeclaration")
    public static boolean checkZhongWen(String string) {
        String regex="[\u4e00-\u9fa5]";  
    	Pattern pattern = Pattern.compile(regex);
    	boolean bool=false;
    	// Each character is tested alone and the loop stops at the first ideograph; an empty
    	// string returns false.
    	for (int i = 0; i < string.length(); i++) {
			Matcher matcher = pattern.matcher(string.charAt(i)+"");
			bool=matcher.matches();
			if (bool) {
				break;
			}
		}
    	MLog.e("正则--checkZhongWen--String:" + string+",是否匹配："+bool);
        return bool;
    }
    
    /**
     *
     * @param ch
     * @return true则是中文
     */
    @SuppressWarnings("UnusedDeclaration")
    public static boolean checkZhongWen(char ch) {
        String regex="[\u4e00-\u9fa5]";  
    	Pattern pattern = Pattern.compile(regex);
    	boolean bool=false;
    	Matcher matcher = pattern.matcher(ch+"");
    	bool=matcher.matches();
    	MLog.e("正则--checkZhongWen--String:" + ch+",是否匹配："+bool);
        return bool;
    }
    
    /**
     *
     * @param string
     * @return true则符合身份证号格式
     */
    @SuppressWarnings("UnusedDeclaration")
    public static boolean checkShenFenZheng(String string) {
        // Checks only the 18-character shape, 17 digits then a digit or X in either case; the
        // check digit itself is not computed.
        String regex="[0-9]{17}[0-9xX]";  
    	Pattern pattern = Pattern.compile(regex);
    	Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }
}
