/*
 * Holds fixed lookup tables used across screens. These are display labels for combination types,
 * risk levels, fund categories, time ranges and pledge or recharge schedules, plus bank icon
 * resource ids and chart colours. The fields are final references, but the array elements stay
 * writable, so a change made through one caller is seen by every other.
 */
package com.example.zhangliangbao.global;

import com.example.zhangliangbao.R;

/**
 * 常量类
 */

public class Constants {
	public static final int FOF_ABOUT_FUND_NUM = 10;//组合关联基金的页数
	public static final String[] COMBINATION_TYPE = {"实盘组合", "基金公司推荐", "长量主题", "创建组合"};
	/**
	 * Four risk filter labels: the first means no restriction, followed by conservative, balanced
	 * and aggressive.
	 */
	public static final String[] RISK = {"不限", "保守", "稳健", "激进"};

	/**
	 * 51 drawable ids, bank_0 through bank_50, so a bank index maps straight to its icon and valid
	 * indexes run from 0 to 50.
	 */
	public static final int[] BANK_ICON = new int[]{
            R.drawable.bank_0,
            R.drawable.bank_1,
            R.drawable.bank_2,
            R.drawable.bank_3,
            R.drawable.bank_4,
            R.drawable.bank_5,
            R.drawable.bank_6,
            R.drawable.bank_7,
            R.drawable.bank_8,
            R.drawable.bank_9,
            R.drawable.bank_10,
            R.drawable.bank_11,
            R.drawable.bank_12,
            R.drawable.bank_13,
            R.drawable.bank_14,
            R.drawable.bank_15,
            R.drawable.bank_16,
            R.drawable.bank_17,
            R.drawable.bank_18,
            R.drawable.bank_19,
            R.drawable.bank_20,
            R.drawable.bank_21,
            R.drawable.bank_22,
            R.drawable.bank_23,
            R.drawable.bank_24,
            R.drawable.bank_25,
            R.drawable.bank_26,
            R.drawable.bank_27,
            R.drawable.bank_28,
            R.drawable.bank_29,
            R.drawable.bank_30,
            R.drawable.bank_31,
            R.drawable.bank_32,
            R.drawable.bank_33,
            R.drawable.bank_34,
            R.drawable.bank_35,
            R.drawable.bank_36,
            R.drawable.bank_37,
            R.drawable.bank_38,
            R.drawable.bank_39,
            R.drawable.bank_40,
            R.drawable.bank_41,
            R.drawable.bank_42,
            R.drawable.bank_43,
            R.drawable.bank_44,
            R.drawable.bank_45,
            R.drawable.bank_46,
            R.drawable.bank_47,
            R.drawable.bank_48,
            R.drawable.bank_49,
            R.drawable.bank_50};

	/**
	 * Several labels here and in SUPERMARKET_TYPE end in trailing spaces. Those spaces are part of
	 * the displayed text and of any equality test made on it.
	 */
	public static final String[] TYPE = {"日涨幅  ", "近1月  ", "近1年  ", "创建以来"};
	public static final String[] SUPERMARKET_TYPE = {"近一个月", "近三个月", "近半年  ", "近一年  ", "成立以来"};
	public static final String[] ORGAINZATION = {"证券研究机构", "基金从业人员", "证券从业人员", "私募基金从业者", "其他基金从业者"};
	/**
	 * Ten fund category labels, starting with a catch-all "all" entry at index 0.
	 */
	public static final String[] SUPERMARKET_TITLE = {"全部", "股票型", "混合型", "指数型", "QDII型", "商品型", "FOF型", "债券型", "货币型", "理财型"};
	/**
	 * Five risk levels, ordered from low to high.
	 */
	public static final String[] RISK_NAME = {"低风险", "较低风险", "中等风险", "较高风险", "高风险"};
	/**
	 * Day-of-month choices stop at 28, so every month contains each selectable day.
	 */
	public static final String[] PLEDGE_DAY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28"};
	public static final String[] PLEDGE_WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五"};
	/**
	 * Weekday labels Monday to Friday in short form; PLEDGE_WEEK holds the long form in the same
	 * order.
	 */
	public static final String[] RECHARGE_WEEK = {"周一", "周二", "周三", "周四", "周五"};
	/**
	 * Same 1 to 28 range as PLEDGE_DAY, with the day suffix attached.
	 */
	public static final String[] RECHARGE_DAY = {"1日", "2日", "3日", "4日", "5日", "6日", "7日", "8日", "9日", "10日", "11日", "12日", "13日", "14日", "15日", "16日", "17日", "18日", "19日", "20日", "21日", "22日", "23日", "24日", "25日", "26日", "27日", "28日"};
	/**
	 * Seven colour strings in #RRGGBB form, the format android.graphics.Color.parseColor accepts.
	 */
	public static final String[] COLOR_COMBINATION_GROUP = {"#185472", "#E6B451", "#965050", "#DA752D", "#81A9C9", "#E09B9B", "#FFD801"};
	/**
	 * Twenty colours in the same #RRGGBB form; mixed letter case in the hex digits makes no
	 * difference to parsing.
	 */
	public static final String[] COLOR_COMBINATION_TEN = {"#d56175", "#72014f", "#5f0f8a", "#aa89bd", "#8e007b", "#cf0072", "#ea68a2", "#00479d", "#596abc", "#5eb0e2", "#6665ff", "#0036db", "#4acdd7", "#a37034", "#b4533c", "#de0040", "#eb6100", "#ff6766", "#f2b000", "#ffde00"};
	public static final String[] jijinZuHeTime = {"近6个月", "近1年", "今年以来"};
	/**
	 * Time-range labels for fund lists; this variant adds a three-year range that jijinZuHeTime
	 * lacks.
	 */
	public static final String[] jijinChaoShiTime = {"近6个月", "近1年", "近3年", "今年以来"};
}
