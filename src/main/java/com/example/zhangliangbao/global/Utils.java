/*
 * Static helpers shared by the app's screens: number and percentage formatting, matching fund risk
 * levels, mapping trading codes to labels, fixed-investment period and day codes, month lists for
 * booking a one-off recharge, masking of phone and ID numbers, ListView height fixes, and two
 * server checks that answer through callbacks. Most formatting helpers treat null, empty and the
 * literal text "null" alike through isEmpty. They return input that is not a number unchanged. The
 * risk helpers reduce both user and fund codes to a level taken from the last digit by riskLevel,
 * then compare or index those levels. The public static fields are mutable flags read and written
 * across screens. The two network helpers call back only on some outcomes, so callers must not
 * wait on them.
 */
package com.example.zhangliangbao.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.adapter.ThemeFundAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.OnceRecharge;
import com.example.zhangliangbao.bean.RosePledgeFund;
import com.example.zhangliangbao.bean.ThemeFund;
import com.example.zhangliangbao.bean.WHBanlance;
import com.util.DoubleUtils;
import com.util.MLog;
import com.util.MyDate;
import com.util.MyToast;
import com.util.PreferenceManager;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.dialog.MeiGuiJieKou;
import com.util.view.dialog.TongYongAlertDialog;
import com.util.view.dialog.TongYongDanJieKou;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 公共工具类：数字格式、风险等级、定投周期、银行卡、列表高度等
 */
public class Utils {

    /** 开户第三步置为 1，登录成功后据此进入投资者类型页面 */
    public static int flag = 0;
    /** 定投列表置为 1 时，玫瑰定投完成页返回时关闭定投列表 */
    public static int isrose = 0;
    /** 基金超市是否显示推荐角标 */
    public static boolean isTuiJian = true;
    /** 基金超市请求次数，超过后不再显示推荐 */
    public static int tuiJianIndex = 0;

    // ---------------------------------------------------------------- 数字格式

    private static boolean isEmpty(String s) {
        // null, "" and the four-letter text "null" all count as empty, so a field serialised as
        // "null" reads as missing.
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    /** Rounds a numeric string to scale decimals; empty/"null" give zero, other text stays. */
    private static String scale(String s, int scale, RoundingMode mode) {
        // Empty input is formatted as zero, so keepTwoD(null) gives "0.00".
        if (isEmpty(s)) {
            s = "0";
        }
        try {
            // trim drops surrounding spaces before parsing. toPlainString avoids exponent
            // notation, so "1E+3" at scale 2 prints "1000.00".
            return new BigDecimal(s.trim()).setScale(scale, mode).toPlainString();
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "--", is returned untouched instead of throwing.
            return s;
        }
    }

    /** 保留两位小数（四舍五入） */
    public static String keepTwoD(String s) {
        // Example: "2.345" gives "2.35", "" gives "0.00" and "abc" stays "abc".
        return scale(s, 2, RoundingMode.HALF_UP);
    }

    /** 保留三位小数（舍去） */
    public static String keepThreeDown(String s) {
        // DOWN truncates toward zero: "1.2349" gives "1.234" and "-1.2349" gives "-1.234".
        return scale(s, 3, RoundingMode.DOWN);
    }

    /** 保留四位小数（四舍五入） */
    public static String keepFourD(String s) {
        return scale(s, 4, RoundingMode.HALF_UP);
    }

    /** 万份收益等保留四位小数 */
    public static String formatFourD(String s) {
        return scale(s, 4, RoundingMode.HALF_UP);
    }

    /** 小数比例转百分比：0.2534 -> 25.34% */
    public static String getPrecent(String ratio) {
        // Empty input gives "0.00%", and text that is not a number passes through with "%"
        // appended.
        return getMx100(ratio) + "%";
    }

    /** 乘以100保留两位小数：0.2534 -> 25.34 */
    public static String getMx100(String ratio) {
        if (isEmpty(ratio)) {
            return "0.00";
        }
        try {
            // BigDecimal keeps the multiplication exact: "0.2534" times 100 is 25.3400, which
            // rounds half up to "25.34" with no binary error from a double product.
            return new BigDecimal(ratio.trim()).multiply(new BigDecimal(100))
                    .setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return ratio;
        }
    }

    /** 每项金额占合计的百分比（两位小数，带%），合计为0时全部为0 */
    public static List<String> addPercent(List<Double> amounts) {
        // Null entries add nothing to the sum and show as "0". Example [1.0, 3.0]: the sum is 4,
        // giving "25.00%" and "75.00%".
        double sum = 0;
        for (Double d : amounts) {
            sum += d == null ? 0 : d;
        }
        List<String> list = new ArrayList<String>();
        for (Double d : amounts) {
            // A zero sum would divide by zero, so every entry becomes a plain "0" without a
            // percent sign.
            if (sum == 0 || d == null) {
                list.add("0");
            } else {
                list.add(keepTwoD("" + d * 100 / sum) + "%");
            }
        }
        return list;
    }

    /** 输入框限制两位小数，去掉开头多余的0，"."开头补"0" */
    public static void keepEdittextTwoD(CharSequence s, EditText editText) {
        String text = s.toString();
        // Digits beyond two decimals are cut, not rounded, and the cursor moves to the end:
        // "1.234" becomes "1.23".
        if (text.contains(".") && text.length() - 1 - text.indexOf(".") > 2) {
            text = text.substring(0, text.indexOf(".") + 3);
            editText.setText(text);
            editText.setSelection(text.length());
        }
        // A leading dot gets a "0" in front, so ".5" shows "0.5" with the cursor placed right
        // after "0.".
        if (text.trim().startsWith(".")) {
            text = "0" + text;
            editText.setText(text);
            editText.setSelection(2);
        }
        // A leading zero not followed by a dot leaves only "0", so typing "05" resets the box to
        // "0". This check sees the text after the earlier rewrites, so "0.5" from the dot branch
        // is kept.
        if (text.startsWith("0") && text.trim().length() > 1 && !".".equals(text.substring(1, 2))) {
            editText.setText(text.substring(0, 1));
            editText.setSelection(1);
        }
    }

    /** 收益率（小数）显示为百分比，负数绿色、其余红色；"null" 显示 0.00 */
    public static void chuLiData(TextView textView, String rate) {
        // Unlike setHistoryText, empty shows "0.00" without a percent sign, and the text colour is
        // left as it was.
        if (isEmpty(rate)) {
            textView.setText("0.00");
            return;
        }
        textView.setText(getPrecent(rate));
        setRateColor(textView, rate, textView.getContext());
    }

    /** 历史收益率（小数）显示为百分比，无数据显示 "--" */
    public static void setHistoryText(String rate, TextView textView, Context context) {
        // Empty data shows "--" and the colour is left untouched.
        if (isEmpty(rate)) {
            textView.setText("--");
            return;
        }
        textView.setText(getPrecent(rate));
        setRateColor(textView, rate, context);
    }

    private static void setRateColor(TextView textView, String rate, Context context) {
        // Only a leading minus picks green. Zero and positive rates are red.
        if (rate.startsWith("-")) {
            textView.setTextColor(context.getResources().getColor(R.color.green_text));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.red_text));
        }
    }

    /** 数据为空时返回占位文字 */
    public static String doData(String data, String info) {
        // The literal text "null" also counts as missing, so the placeholder is shown for it.
        return isEmpty(data) ? info : data;
    }

    /** 金额区间 "[min,max]" 是否包含 money（max 为空表示无上限） */
    public static boolean isTrue(String amts, Double money) {
        // Brackets are stripped and the rest is split on the comma. String.split drops trailing
        // empty parts, so "[1000,]" yields just ["1000"], and range.length < 2 then means no upper
        // bound. A null money counts as 0.
        String[] range = amts.replace("[", "").replace("]", "").split(",");
        double value = money == null ? 0 : money;
        if (value < DoubleUtils.parseDouble(range[0].trim())) {
            return false;
        }
        // Both bounds are inclusive: with "[100,5000]", both 100 and 5000 pass and 6000 fails.
        return range.length < 2 || isEmpty(range[1].trim()) || value <= DoubleUtils.parseDouble(range[1].trim());
    }

    /** 金额区间 "[min,max]" 的最低金额 */
    public static String getLowMoney(String amts) {
        // Example: "[100,5000]" gives "100".
        return amts.replace("[", "").replace("]", "").split(",")[0].trim();
    }

    /** 钱包余额（或限额）是否够支付 money */
    public static boolean checkCanPay(String available, String money) {
        // Equal amounts count as payable.
        return DoubleUtils.parseDouble(money) <= DoubleUtils.parseDouble(available);
    }

    /** noWallet 为 1 时没有钱包份额，不能用钱包支付 */
    public static boolean checkCanPay(String available, String money, int noWallet) {
        // Any noWallet other than 0 refuses payment before the amounts are compared.
        return noWallet == 0 && checkCanPay(available, money);
    }

    /** 各银行账户持有金额之和 */
    public static String getMarketvavlue(List<WHBanlance> list) {
        BigDecimal sum = BigDecimal.ZERO;
        for (WHBanlance b : list) {
            // Each value goes into BigDecimal from its decimal text, so adding 0.1 and 0.2 gives
            // "0.30" instead of a double's 0.30000000000000004. An empty list gives "0.00".
            sum = sum.add(new BigDecimal(DoubleUtils.parseDouble(b.getMarketvalue()).toString()));
        }
        return sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 各银行账户可取金额之和 */
    public static double getAllavailable(List<WHBanlance> list) {
        BigDecimal sum = BigDecimal.ZERO;
        for (WHBanlance b : list) {
            // Double.toString gives the shortest decimal text, so the sum stays exact until the
            // final doubleValue. An empty list gives 0.0.
            sum = sum.add(new BigDecimal(Double.toString(b.getAvailable())));
        }
        return sum.doubleValue();
    }

    // ---------------------------------------------------------------- 风险等级

    /** 风险代码的级别（取末位数字：6001..6005、1..5），无法识别为 0 */
    private static int riskLevel(String code) {
        if (isEmpty(code)) {
            return 0;
        }
        // Only the last character decides: "6003" and "3" both give 3, "10" gives 0, and a last
        // digit from 6 to 9 gives a level above 5 that callers must bound.
        char c = code.trim().charAt(code.trim().length() - 1);
        return Character.isDigit(c) ? c - '0' : 0;
    }

    /** 用户风险等级是否可以购买该风险等级的基金 */
    public static boolean degrecodeANDfundriskcode(String degreecode, String fundRiskCode) {
        int user = riskLevel(degreecode);
        int fund = riskLevel(fundRiskCode);
        // An unknown code on either side (level 0) never allows a purchase. Example: user "6003"
        // may buy fund "6002" (2 <= 3) but not fund "6004".
        return user > 0 && fund > 0 && fund <= user;
    }

    /** 用户风险等级是否可以购买该风险等级的组合 */
    public static boolean combinationfundRiskmine(String degreecode, String combinationRiskCode) {
        return degrecodeANDfundriskcode(degreecode, combinationRiskCode);
    }

    /**
     * Index 0 is the blank name for unknown levels, and indexes 1 to 5 follow riskLevel.
     */
    private static final String[] PRODUCT_RISK = {"", "低", "中低", "中", "中高", "高"};
    private static final String[] USER_RISK = {"", "保守型", "稳健型", "平衡型", "积极型", "激进型"};

    /** 产品风险名称（不含"风险"二字） */
    public static String getProductRiskName(String riskCode) {
        // Levels 6 to 9 would run past the six-entry arrays, so they map to index 0 and give "".
        return PRODUCT_RISK[riskLevel(riskCode) > 5 ? 0 : riskLevel(riskCode)];
    }

    /** 用户风险承受类型名称 */
    public static String getRiskName(String degreecode) {
        return USER_RISK[riskLevel(degreecode) > 5 ? 0 : riskLevel(degreecode)];
    }

    /** 用户可购买的产品风险说明（html） */
    public static String getRiskNameForControl(String degreecode) {
        int level = riskLevel(degreecode);
        // Levels outside 1 to 5 return "", so callers show nothing.
        if (level < 1 || level > 5) {
            return "";
        }
        StringBuilder canBuy = new StringBuilder();
        // Every product level up to the user's own is listed: level 3 gives "低风险、中低风险、中风险".
        for (int i = 1; i <= level; i++) {
            canBuy.append(i > 1 ? "、" : "").append(PRODUCT_RISK[i]).append("风险");
        }
        // The text carries a <font> tag, so it needs HTML rendering to show the colour.
        return "您为" + USER_RISK[level] + "用户,仅可购买<font color=\"#FF700A\">" + canBuy + "</font>产品,";
    }

    // ---------------------------------------------------------------- 基金类型、交易

    private static final String[][] FUND_TYPE = {
            {"股票型", "100101"}, {"混合型", "100201"}, {"债券型", "100301"}, {"货币型", "100401"},
            {"QDII型", "100501"}, {"商品型", "100601"}, {"理财型", "100701"}, {"指数型", "200001"},
            {"FOF型", "200002"}};

    /** 基金超市标题对应的基金类型代码，"全部" 为空 */
    public static String getFundType(String title) {
        // Each FUND_TYPE row pairs a label with its type code. "全部", or any title not in the
        // table, matches no row and gives "".
        for (String[] type : FUND_TYPE) {
            if (type[0].equals(title)) {
                return type[1];
            }
        }
        return "";
    }

    /** 基金类型代码转名称（不含"型"），未知代码原样返回 */
    public static String changeFTPtoFTPN(String fundTp) {
        for (String[] type : FUND_TYPE) {
            if (type[1].equals(fundTp)) {
                // The trailing "型" is dropped: "100301" gives "债券" and "200002" gives "FOF".
                return type[0].substring(0, type[0].length() - 1);
            }
        }
        return fundTp;
    }

    /** 是否货币型基金 */
    public static boolean isHuoBiType(String fundType) {
        // Accepts either the label or the code. null gives false.
        return fundType != null && (fundType.contains("货币") || "100401".equals(fundType));
    }

    /** 排序标题对应的排序字段 */
    public static String getOrderNameRank(String title) {
        // Checks run in order and the first match wins. Any title not matched, such as "近一年",
        // falls back to y1rate, and null is treated as "".
        String t = title == null ? "" : title.trim();
        if (t.contains("日")) {
            return "dayrate";
        } else if (t.contains("周")) {
            return "w1rate";
        } else if (t.contains("一个月") || t.contains("1月")) {
            return "m1rate";
        } else if (t.contains("三个月") || t.contains("3月")) {
            return "m3rate";
        } else if (t.contains("半年") || t.contains("六月") || t.contains("6个月")) {
            return "m6rate";
        } else if (t.contains("三年") || t.contains("3年")) {
            return "y3rate";
        } else if (t.contains("今年")) {
            return "y0rate";
        } else if (t.contains("成立")) {
            return "sumrate";
        }
        return "y1rate";
    }

    /** 交易类型名称（认购、申购、赎回...），确认类代码 1xx 与申请同名 */
    public static String getName(String apkind) {
        if (isEmpty(apkind) || apkind.length() < 2) {
            return "";
        }
        // Only the last two characters count, so an application code "022" and a confirmation code
        // "122" both give "申购". Codes not listed give "".
        switch (apkind.substring(apkind.length() - 2)) {
            case "20":
                return "认购";
            case "22":
                return "申购";
            case "24":
                return "赎回";
            case "29":
                return "修改分红";
            case "36":
                return "转换";
            case "39":
                return "定投";
            case "42":
                return "强行赎回";
            case "43":
                return "分红";
            case "44":
                return "强行调增";
            case "45":
                return "强行调减";
            default:
                return "";
        }
    }

    /** 钱包取现方式 */
    public static String getMoneyWay(String apkind) {
        if ("T098".equals(apkind)) {
            return "快速取现";
        } else if ("T802".equals(apkind)) {
            return "普通取现";
        }
        return "";
    }

    /** 收费方式转字母：前收费/0 -> A，后收费/1 -> B，2 -> C */
    private static String chargeLetter(String chargeTp) {
        // Empty input defaults to A. The codes "0", "1" and "2" are accepted, as are labels
        // containing "前" or "后". Anything else, including a letter such as "A" or "C", passes
        // through unchanged.
        if (isEmpty(chargeTp) || "0".equals(chargeTp) || chargeTp.contains("前")) {
            return "A";
        } else if ("1".equals(chargeTp) || chargeTp.contains("后")) {
            return "B";
        } else if ("2".equals(chargeTp)) {
            return "C";
        }
        return chargeTp;
    }

    /** 收费方式名称：前收费、后收费 */
    public static String getChargtp(String chargeTp) {
        // Code "2" becomes "C" and is returned as that letter, not as a name.
        String letter = chargeLetter(chargeTp);
        if ("A".equals(letter)) {
            return "前收费";
        } else if ("B".equals(letter)) {
            return "后收费";
        }
        return letter;
    }

    /** 请求用的收费方式（A/B/C），可传名称或代码 */
    public static String getChargtpR(String chargeTp) {
        return chargeLetter(chargeTp);
    }

    /** 份额类别转请求用的收费方式（A/B/C） */
    public static String getChargtpA(String shareClass) {
        return chargeLetter(shareClass);
    }

    /** 定投周期（"每周"、"每两周"/"每2周"、"每月"，或其前两个字）：每周 00，每两周 01，每月 02 */
    public static String getOrderType(String orderType) {
        // Checks run in order: "月" first, then an existing code. The code test must come before
        // the "2" test, or "02" would be read as every two weeks and give "01". null and
        // unrecognised text default to monthly "02". Example: "每2周" gives "01" and "每周" gives
        // "00".
        if (orderType == null || orderType.contains("月")) {
            return "02";
        } else if (orderType.matches("0[0-2]")) {
            return orderType;
        } else if (orderType.contains("两") || orderType.contains("2") || orderType.contains("双")) {
            return "01";
        } else if (orderType.contains("周")) {
            return "00";
        }
        return "02";
    }

    /** 扣款日：周一..周五 -> 1..5，"15日"/"15号" -> 15 */
    public static String getdayOrder(String dayOrder) {
        if (isEmpty(dayOrder)) {
            return "";
        }
        // Any digits win: "15日" gives "15" without reaching the weekday lookup.
        String digits = dayOrder.replaceAll("[^0-9]", "");
        if (!digits.isEmpty()) {
            return digits;
        }
        // Otherwise the last character is looked up: "周三" gives "3" and "周日" gives "7". Unknown
        // text is returned as it is.
        int i = "一二三四五六日".indexOf(dayOrder.charAt(dayOrder.length() - 1));
        return i < 0 ? dayOrder : String.valueOf(i + 1);
    }

    /** 跟调按钮是否可点：组合正常持有、没有进行中的调仓、且与跟随组合有偏离 */
    public static boolean isClickGenTiao(String fofStat, String transferStat, String maxDeviate) {
        // fofStat must be "1" or "2", transferStat exactly "0", and the deviation strictly
        // positive, so a zero deviation disables the button.
        return ("1".equals(fofStat) || "2".equals(fofStat)) && "0".equals(transferStat)
                && DoubleUtils.parseDouble(maxDeviate) > 0;
    }

    // ---------------------------------------------------------------- 日期（预约充值仅一次）

    /** start..end 日，可修改的列表 */
    public static List<String> getDayList(int start, int end) {
        // Both ends are inclusive, and a start greater than end gives an empty list.
        List<String> days = new ArrayList<String>();
        for (int i = start; i <= end; i++) {
            days.add(String.valueOf(i));
        }
        return days;
    }

    /** 可选日期：本月从今天起，以后的月份从1日起 */
    private static OnceRecharge month(int year, int month) {
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1, so nowMonth runs 1 to 12 like the month
        // argument.
        int nowMonth = now.get(Calendar.MONTH) + 1;
        OnceRecharge recharge = new OnceRecharge();
        recharge.setNorYear(year);
        recharge.setNorMonth(month);
        boolean current = year == nowYear && month == nowMonth;
        // The current month starts from today's date and other months start at 1.
        // MyDate.getDay(year, month) gives the end of the range.
        recharge.setDays(getDayList(current ? now.get(Calendar.DATE) : 1, MyDate.getDay(year, month)));
        // Months are compared as year*12+month, so December of one year sorts before January of
        // the next. Only months after the current one may step back.
        recharge.setCanReduce(year * 12 + month > nowYear * 12 + nowMonth);
        return recharge;
    }

    /** 上一个月；不能早于本月，已是本月时 canReduce 为 false */
    public static OnceRecharge reduceMonth(int year, int month) {
        OnceRecharge here = month(year, month);
        // Stepping back from the current month, or an earlier one, returns that month unchanged,
        // so the picker never goes before today.
        if (!here.isCanReduce()) {
            return here;
        }
        // January steps back to December of the previous year.
        OnceRecharge prev = month == 1 ? month(year - 1, 12) : month(year, month - 1);
        prev.setCanReduce(true);
        return prev;
    }

    /** 下一个月 */
    public static OnceRecharge addMonth(int year, int month) {
        // December rolls over to January of the next year, and there is no upper limit.
        return month == 12 ? month(year + 1, 1) : month(year, month + 1);
    }

    /** 跟调计划日期 yyyyMMdd -> yyyy-MM-dd */
    public static String changeTimeFromat(String date) {
        // Only an 8-character all-digit string is reformatted. Anything else, including null, is
        // returned as given.
        if (date != null && date.length() == 8 && TextUtils.isDigitsOnly(date)) {
            return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
        }
        return date;
    }

    // ---------------------------------------------------------------- 文字隐藏

    private static String hide(String s, int head, int tail) {
        // Strings no longer than head+tail are returned whole, since masking them would hide
        // nothing or overlap.
        if (s == null || s.length() <= head + tail) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        // One star per hidden character: an 11-digit phone with head 3 and tail 4 gets four stars.
        for (int i = head; i < s.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - tail)).toString();
    }

    /** 手机号：138****1234 */
    public static String setHideString(String phone) {
        return hide(phone, 3, 4);
    }

    /** 证件号：前6位和后4位可见 */
    public static String setHideStringone(String idNo) {
        return hide(idNo, 6, 4);
    }

    /** 身份证号：前6位和后4位可见 */
    public static String setHidenumber(String idNo) {
        return hide(idNo, 6, 4);
    }

    // ---------------------------------------------------------------- 界面

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 1.5 gives 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 关闭软键盘（弹出选择框前） */
    public static void isSHowKeyboard(Activity activity, TextView view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive only says whether the input method is active at all. Hiding uses the given
        // view's window token.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 银行图标 */
    public static void setBankIcon(Context context, ImageView icon, String bankName) {
        ChoseWayAdapter.setBankIcon(context, icon, bankName);
    }

    /**
     * The adapter builds each item without a recycled view, and each item is measured with
     * unbounded height. count - 1 dividers are then added between items. Without an adapter the
     * height is 0.
     */
    private static int itemsHeight(ListView listView, int count, int widthSpec) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int height = 0;
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        // Math.max keeps an empty list at 0 instead of subtracting one divider.
        return height + listView.getDividerHeight() * Math.max(count - 1, 0);
    }

    private static void setHeight(View view, int height) {
        // Assumes the view already has layout params.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /** ListView 嵌套在 ScrollView 中时按全部条目设置高度 */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView.getAdapter() == null) {
            return;
        }
        // A width spec of 0 equals UNSPECIFIED with size 0, so items are measured at their natural
        // width, and text that would wrap at the real width is measured on one line.
        setHeight(listView, itemsHeight(listView, listView.getAdapter().getCount(), 0));
    }

    /** 同上，条目按列表宽度测量（多行文字的条目） */
    public static void setListViewHeightBasedOnChildren2(ListView listView) {
        if (listView.getAdapter() == null) {
            return;
        }
        // Before layout the list width is 0, so the screen width serves as the AT_MOST bound.
        int width = listView.getWidth() > 0 ? listView.getWidth() : getScreenWidth(listView.getContext());
        setHeight(listView, itemsHeight(listView, listView.getAdapter().getCount(),
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)));
    }

    /** 最多显示 maxCount 条的高度 */
    public static void setListviewHeightOne(ListView listView, int maxCount) {
        if (listView.getAdapter() == null) {
            return;
        }
        // Caps the height at maxCount items. A list with fewer items gets its own total height.
        setHeight(listView, itemsHeight(listView, Math.min(listView.getAdapter().getCount(), maxCount), 0));
    }

    /** 下拉刷新列表按全部数据设置高度 */
    public static void setListviewHeightOnew(PullToRefreshListView listView, List<ThemeFund> datas, ThemeFundAdapter adapter) {
        // Items are measured through the given adapter over datas, but the height is set on the
        // pull-to-refresh wrapper, not on the inner list.
        ListView list = listView.getRefreshableView();
        int height = 0;
        for (int i = 0; i < datas.size(); i++) {
            View item = adapter.getView(i, null, list);
            // measure(0, 0) means unspecified in both directions.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        setHeight(listView, height + list.getDividerHeight() * Math.max(datas.size() - 1, 0));
    }

    // ---------------------------------------------------------------- 其他

    /** 版本名称，取不到时为 "版本号错误" */
    public static String getVersion(Context context) {
        try {
            // Any failure, such as an unknown package name, returns the message string instead of
            // a version name.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "版本号错误";
        }
    }

    /** 登录失效：置为未登录并打开登录页 */
    public static void reLogin(PreferenceManager preferences, Activity activity) {
        // The flag is written before the login page opens, and the current activity is left open.
        preferences.writeBoolean("isLogin", false);
        Intent intent = new Intent(activity, LoginActiivity.class);
        intent.putExtra("go", "ClientId过期");
        activity.startActivity(intent);
    }

    /** 记录请求耗时（url 和毫秒数） */
    public static void create(String record) {
        MLog.e("请求耗时", record);
    }

    /**
     * 银行卡是否需要重新绑定：需要时提示并去绑卡页面（带上这张卡），否则回调继续
     */
    public static void isRestartBindCard(final Activity activity, final String clearacct, final String bankName,
                                         final String bankId, final TongYongDanJieKou callback) {
        // The card number is sent in the query string as given, and the empty map adds no other
        // parameters.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, activity,
                Urls.IsRestartBindCard + Urls.getUser() + "&clearacct=" + clearacct, new HashMap<String, String>(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean, String response) {
                        JsonResultHelper helper = new JsonResultHelper(response);
                        // A failed answer shows the server message, and the callback is never
                        // called.
                        if (!helper.getERRCODE()) {
                            MyToast.showMessage(helper.getERRMSG());
                            return;
                        }
                        String isBind = new JsonResultHelper(helper.getData()).getContentByKey("isBind");
                        // isBind "0" shows the rebind dialog and skips the callback. Any other
                        // value, including a missing one, goes to the callback with code 0.
                        if ("0".equals(isBind)) {
                            new TongYongAlertDialog(activity).builder()
                                    .setMsg("由于支付渠道升级,\n需要银行卡进行再次绑定", true)
                                    .setPositiveButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    })
                                    .setNegativeButton("重新绑卡", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The bind page receives this card's bank name, card
                                            // number and bank id.
                                            Intent intent = new Intent(activity, BindCardActivity.class);
                                            intent.putExtra("bank_name", bankName);
                                            intent.putExtra("bank_card_number", clearacct);
                                            intent.putExtra("bank_id", bankId);
                                            activity.startActivity(intent);
                                        }
                                    }).show();
                        } else {
                            callback.getResult(0, isBind);
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
    }

    /** 查询该基金是否为玫瑰定投基金，回调找到的基金（不是时为 null） */
    public static void isRoseSmartPledgeFund2(Activity activity, final String fundId, final MeiGuiJieKou callback) {
        // The whole smart-investment list is fetched with no parameters and searched locally.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false, activity, Urls.SMARTINVESTLIST,
                new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean, String response) {
                        JsonResultHelper helper = new JsonResultHelper(response);
                        // A failed answer ends silently without calling back.
                        if (!helper.getERRCODE()) {
                            return;
                        }
                        RosePledgeFund found = null;
                        List<RosePledgeFund> list = JSONArray.parseArray(helper.getData(), RosePledgeFund.class);
                        // A null list is treated as no match.
                        if (list != null) {
                            for (RosePledgeFund fund : list) {
                                // The first fund with an equal id wins. A null fundId never
                                // matches, so the callback then gets null.
                                if (fundId != null && fundId.equals(fund.getFundId())) {
                                    found = fund;
                                    break;
                                }
                            }
                        }
                        // Called with null when nothing matched, so callers must check for it.
                        callback.getResult(found);
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
    }
}
